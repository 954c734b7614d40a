/*
 * Serializable holder for three difficulty counts kept as strings, easy, hard and medium. The
 * accessors do no checking or parsing, so each field stays null until its setter runs.
 */
package com.myapp.android.createTest.model;

import java.io.Serializable;

public class QuestionCount implements Serializable{

    private String easy, hard,medium;


    public String getEasy() {
        return easy;
    }

    public String getHard() {
        return hard;
    }

    public String getMedium() {
        return medium;
    }


    public void setEasy(String easy) {
        this.easy = easy;
    }

    public void setHard(String hard) {
        this.hard = hard;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }
}
