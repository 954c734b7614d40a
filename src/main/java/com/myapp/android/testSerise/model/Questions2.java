/*
 * Holds one question of a report. MyAppTestResult's scoring reads answers, answer and state and
 * writes isCorrect, and the solution palette sets activeStatus on the current question. The fields
 * are public, and the setters write them directly.
 */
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
    /**
     * One flag per option in option order, where "1" means chosen. For example, ["0","1"] means
     * option 2 was picked.
     */
    public List<String> answers;
    public String state;
    /**
     * A boxed Integer, so it stays null when a reply leaves it out. Kotlin comparisons such as
     * isCorrect == 1 treat null as not correct.
     */
    public Integer isCorrect;
    public String description;
    public String solution_url;
    public boolean activeStatus;

    public void setId(String id) { this.id = id; }
    public void setQuestionType(String questionType) { this.questionType = questionType; }
    public void setQuestion(String question) { this.question = question; }
    public void setOption1(String option1) { this.option1 = option1; }
    public void setOption2(String option2) { this.option2 = option2; }
    public void setOption3(String option3) { this.option3 = option3; }
    public void setOption4(String option4) { this.option4 = option4; }
    public void setOption5(String option5) { this.option5 = option5; }
    public void setAnswer(String answer) { this.answer = answer; }
    public void setSolution_url(String solution_url) { this.solution_url = solution_url; }
    public String getState() { return state; }
    public Integer getIsCorrect() { return isCorrect; }
    public void setIsCorrect(int isCorrect) { this.isCorrect = isCorrect; }
    public boolean isActiveStatus() { return activeStatus; }
    public void setActiveStatus(boolean activeStatus) { this.activeStatus = activeStatus; }
}
