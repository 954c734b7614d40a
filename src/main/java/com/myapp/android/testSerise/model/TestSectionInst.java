package com.myapp.android.testSerise.model;

/** A section in the instructions: its questions, the optional ones, and the marks of each. */
public class TestSectionInst {
    public String name;
    public String totalQuestions;
    /**
     * Kept as a string, as it arrives.
     */
    public String optional_que;
    public String marksPerQuestion;

    public String getName() { return name; }
}
