package com.myapp.android.createTest.model;

import java.util.ArrayList;

/** The reply of test/gen_get_course_subjects: the chapters a test can be generated from. */
public class CreateTestData {
    public String status;
    /**
     * This is null when the reply has no data.
     */
    public ArrayList<CreateTestSubject> data;
}
