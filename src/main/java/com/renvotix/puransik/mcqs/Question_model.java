/*
 * A data holder for one MCQ with getters and setters. The question content (text, four options,
 * answer, images, explanation), its place (subject, chapter, topic) and the user's state (selected
 * option, attempt, result) all live in one object. Because the class is Serializable, every field,
 * image byte arrays included, is written into an intent extra, so large images make the extras
 * large. Fields that are never set stay null, except attempt and result.
 */
package com.renvotix.puransik.mcqs;

import java.io.Serializable;

/**
 * One MCQ question. attempt starts as "", so a question never answered is not "1". Serializable,
 * as it travels in intents inside ArrayList extras.
 */
public class Question_model implements Serializable {
    String question_no;
    String question;
    String opt1;
    String opt2;
    String opt3;
    String opt4;
    String answer;
    /**
     * Both image arrays are kept and returned as the same objects, so copies made by setter share
     * them.
     */
    byte[] image;
    byte[] ans_img;
    String subject;
    String chapter;
    String topic;
    /**
     * sel_option starts as null, unlike attempt, until a setter sets it.
     */
    String sel_option;
    String explaianation;
    String attempt = "";
    /**
     * result is an int, so it starts at 0 and can never be null.
     */
    int result;

    public String getQuestion_no() {
        return question_no;
    }

    public void setQuestion_no(String question_no) {
        this.question_no = question_no;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOpt1() {
        return opt1;
    }

    public void setOpt1(String opt1) {
        this.opt1 = opt1;
    }

    public String getOpt2() {
        return opt2;
    }

    public void setOpt2(String opt2) {
        this.opt2 = opt2;
    }

    public String getOpt3() {
        return opt3;
    }

    public void setOpt3(String opt3) {
        this.opt3 = opt3;
    }

    public String getOpt4() {
        return opt4;
    }

    public void setOpt4(String opt4) {
        this.opt4 = opt4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public byte[] getAns_img() {
        return ans_img;
    }

    public void setAns_img(byte[] ans_img) {
        this.ans_img = ans_img;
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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getSel_option() {
        return sel_option;
    }

    public void setSel_option(String sel_option) {
        this.sel_option = sel_option;
    }

    public String getExplaianation() {
        return explaianation;
    }

    public void setExplaianation(String explaianation) {
        this.explaianation = explaianation;
    }

    public String getAttempt() {
        return attempt;
    }

    public void setAttempt(String attempt) {
        this.attempt = attempt;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
