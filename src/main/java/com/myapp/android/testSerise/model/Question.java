package com.myapp.android.testSerise.model;

import java.util.ArrayList;
import java.util.List;

import app.quiz.model.QuestionOption;

/**
 * A question of a test being taken. myAppAnswer is the answer code: "" not visited, "1" marked for
 * review, "2" answered, "3" not answered, "4" answered and marked; optionList holds the choices.
 */
public class Question implements Cloneable {
    public String id;
    public String configId;
    public String sectionId;
    public String questionType;
    public String question;
    public String questionHindi = "";
    public int questionLang;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String option5;
    public String option6;
    public String option7;
    public String option8;
    public String answer;
    public String solution_url;
    public String myAppAnswer = "";
    public int totalTimeSpent;
    public boolean activeStatus;
    public List<QuestionOption> optionList = new ArrayList<>();

    public String getConfigId() { return configId; }
    public String getMyAppAnswer() { return myAppAnswer; }
    public boolean isActiveStatus() { return activeStatus; }
    public void setActiveStatus(boolean activeStatus) { this.activeStatus = activeStatus; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
