/*
 * A data holder with getters and setters for one extra-study row. No method checks or converts
 * anything, so any field that is never set stays null. The same class carries both kinds of row, a
 * note and its image, or a question with four options, an answer, an image and an explanation. The
 * image byte arrays are kept and handed out as the same array objects, so changing a returned
 * array changes the model too.
 */
package com.renvotix.puransik.extra_study;

/**
 * One extra-study row: a note (with its image) or a question (with its options, answer, image and
 * explanation).
 */
public class Extra_Content_Model {
    /**
     * The id is held as a string, not a number.
     */
    String id;
    String note;
    byte[] notes_imges;
    String question;
    String option1;
    String option2;
    String option3;
    String option4;
    String answer;
    byte[] question_imgs;
    String explaination;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * This returns the stored array itself, not a copy.
     */
    public byte[] getNotes_imges() {
        return notes_imges;
    }

    public void setNotes_imges(byte[] notes_imges) {
        this.notes_imges = notes_imges;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public byte[] getQuestion_imgs() {
        return question_imgs;
    }

    public void setQuestion_imgs(byte[] question_imgs) {
        this.question_imgs = question_imgs;
    }

    public String getExplaination() {
        return explaination;
    }

    public void setExplaination(String explaination) {
        this.explaination = explaination;
    }
}
