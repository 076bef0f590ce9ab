/*
 * A data holder with getters and setters for one note. The note's text and image sit beside its
 * subject, chapter and topic. Unlike Question_model, attempt has no default, so it stays null
 * until it is set.
 */
package com.renvotix.puransik.notes;

import java.io.Serializable;

/**
 * One note: its HTML text, optional image, and its row id as number. Serializable, as it travels in
 * intents inside ArrayList extras.
 */
public class Notes_Model implements Serializable {
    String note;
    /**
     * The image array is kept by reference and is serialized whole whenever the model travels in
     * an intent.
     */
    byte[] image;
    /**
     * Notes reads the last note's number and passes it to every page as last_note.
     */
    String number;
    String topic;
    String subject;
    String chapter;
    String attempt;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }
}
