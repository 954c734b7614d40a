/*
 * Holds one question of a test that is being taken: its English text with questionHindi alongside
 * it, up to eight option strings, the correct answer, the answer code, the seconds spent and
 * whether it is the current question. The fields are public and also exposed through getters that
 * return the same values. clone makes a shallow copy, so a copy shares optionList and its elements
 * with the original, while assigning a new value to a field of the copy leaves the original
 * unchanged.
 */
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
    public String isCorrect;
    /**
     * Starts as "", which is the code for a question that has not been visited.
     */
    public String myAppAnswer = "";
    public int totalTimeSpent;
    public boolean activeStatus;
    /**
     * Starts as an empty list, so the list is non-null until setOptionList is given null.
     */
    public List<QuestionOption> optionList = new ArrayList<>();

    public String getId() { return id; }
    public String getConfigId() { return configId; }
    public String getQuestionType() { return questionType; }
    public String getQuestion() { return question; }
    public String getOption1() { return option1; }
    public String getOption2() { return option2; }
    public String getOption3() { return option3; }
    public String getOption4() { return option4; }
    public String getOption5() { return option5; }
    public String getOption6() { return option6; }
    public String getOption7() { return option7; }
    public String getOption8() { return option8; }
    public String getAnswer() { return answer; }
    public String getSolution_url() { return solution_url; }
    public void setIsCorrect(String isCorrect) { this.isCorrect = isCorrect; }
    public void setOptionList(List<QuestionOption> optionList) { this.optionList = optionList; }
    public String getMyAppAnswer() { return myAppAnswer; }
    public boolean isActiveStatus() { return activeStatus; }
    public void setActiveStatus(boolean activeStatus) { this.activeStatus = activeStatus; }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
