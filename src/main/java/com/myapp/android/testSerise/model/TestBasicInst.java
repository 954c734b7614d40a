package com.myapp.android.testSerise.model;

/** A test's basics in the instructions: lang_id is "1", "2" or "1,2" (English, Hindi). */
public class TestBasicInst {
    public String id;
    public String testSeriesName;
    public String timeInMins;
    public String totalQuestions;
    /**
     * A single string, not a list: "1", "2" or "1,2".
     */
    public String lang_id;

    public String getId() { return id; }
    public String getTotalQuestions() { return totalQuestions; }
}
