package com.myapp.android.createTest.model;

/** A chapter of a course to generate questions from; isSelect is the user's choice on the screen. */
public class CreateTestSubject {
    /**
     * This id is what CreateTestFragmentThree joins into subject_ids.
     */
    public String id;
    public String title;
    public String courseId;
    public boolean isSelect;
}
