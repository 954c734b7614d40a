package com.myapp.android.testSerise.model;

import java.util.List;

/**
 * A solved question of a report: the right answer ("2" or "1,3", option numbers from 1), the
 * user's choices (answers, "1" a chosen option), the state saved, isCorrect and the explanation.
 */
public class Questions2 {
    public String id;
    public String questionType;
    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String option5;
    public String option6;
    public String option7;
    public String option8;
    public String answer;
    public List<String> answers;
    public String state;
    public Integer isCorrect;
    public String description;
    public String solution_url;
    public boolean activeStatus;

    public String getState() { return state; }
    public Integer getIsCorrect() { return isCorrect; }
    public boolean isActiveStatus() { return activeStatus; }
    public void setActiveStatus(boolean activeStatus) { this.activeStatus = activeStatus; }
}
