/*
 * Holds one section row of a report, filled by Gson or by createTestReport. The counts are boxed
 * Integers that stay null when absent, and marks and accuracy are strings such as "75.00". Each
 * getter returns its public field unchanged.
 */
package com.myapp.android.testSerise.model;

/** A section's line of a test report: questions, attempts, right answers, marks and seconds. */
public class TestSections {
    public String name;
    public String noOfQuestions;
    public String marksPerQuestion;
    public String userMarks;
    public String accuracy;
    public Integer totalAttempt;
    public Integer rightAnswered;
    public Integer timeSpent;

    public String getName() { return name; }
    public String getNoOfQuestions() { return noOfQuestions; }
    public String getMarksPerQuestion() { return marksPerQuestion; }
    public String getUserMarks() { return userMarks; }
    public String getAccuracy() { return accuracy; }
    public Integer getTotalAttempt() { return totalAttempt; }
    public Integer getRightAnswered() { return rightAnswered; }
    public Integer getTimeSpent() { return timeSpent; }
}
