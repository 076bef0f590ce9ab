/*
 * Mutable holder for one topic's result: its name and its counts of correct, incorrect and total
 * answers, reachable through the public fields or through the getters and setters.
 */
package com.renvotix.puransik.viewpager;

public class ExtraStudyResultModel {
    public String topic_name;
    /**
     * The counts start at 0, and nothing here ties total_answer to the other two.
     */
    public int correct_ans,incorrect_ans,total_answer;

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getCorrect_ans() {
        return correct_ans;
    }

    public void setCorrect_ans(int correct_ans) {
        this.correct_ans = correct_ans;
    }

    public int getIncorrect_ans() {
        return incorrect_ans;
    }

    public void setIncorrect_ans(int incorrect_ans) {
        this.incorrect_ans = incorrect_ans;
    }

    public int getTotal_answer() {
        return total_answer;
    }

    public void setTotal_answer(int total_answer) {
        this.total_answer = total_answer;
    }
}
