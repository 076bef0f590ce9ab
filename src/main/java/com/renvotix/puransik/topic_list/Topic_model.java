/*
 * Carries one topic's row as strings set one at a time through its setters. No field is checked or
 * defaulted, so any getter returns null until its setter has run. Only "1" in attempt counts as
 * unlocked; any other value, including null, does not.
 */
package com.renvotix.puransik.topic_list;

/**
 * One topic of a chapter; attempt "1" means unlocked.
 */
public class Topic_model {
    String id;
    String name;
    /**
     * Together with chapter, names where the topic belongs; both are plain names, not ids.
     */
    String subject;
    String chapter;
    String attempt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
