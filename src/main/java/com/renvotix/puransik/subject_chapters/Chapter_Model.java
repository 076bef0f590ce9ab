/*
 * Holds one chapter row as plain strings. DBHelper.get_chapters fills it, and MainActivity reads
 * it back to build its list labels and the extras it sends to Topic_List.
 */
package com.renvotix.puransik.subject_chapters;

/**
 * One chapter of a subject.
 */
public class Chapter_Model {
    /**
     * Sent as the "position" extra when the chapter is tapped, so it is the chapter's stored id,
     * not its row in the list.
     */
    String chapter_id;
    String name;
    /**
     * Passed through unchanged as the "attempt" extra; nothing here gives it a default.
     */
    String attempt;
    String subject;
    String image;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
