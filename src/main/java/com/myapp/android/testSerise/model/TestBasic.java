package com.myapp.android.testSerise.model;

import java.util.List;

/**
 * A test's basics: name, minutes allowed, languages and the font of its question text; the test
 * screen keeps the milliseconds left in timeRemaining.
 */
public class TestBasic {
    public String id;
    public String testSeriesName;
    public String timeInMins;
    public List<String> langId;
    public TestFontSetting font_setting;
    /**
     * Milliseconds left, as kept by the test screen.
     */
    public long timeRemaining;

    public void setTestSeriesName(String testSeriesName) { this.testSeriesName = testSeriesName; }
    public void setTimeRemaining(long timeRemaining) { this.timeRemaining = timeRemaining; }

    /** The size (px) and family of the question and option text. */
    public static class TestFontSetting {
        /**
         * These defaults remain when the JSON has no font_setting fields, because Gson keeps the
         * values set by the no-argument constructor.
         */
        public String font_size = "16";
        public String font_family = "sans-serif";
    }
}
