package com.myapp.android.testSerise.model;

import java.util.List;

/**
 * A test report (test/get_test_result, get_test_learn, get_subjective_report): the score, counts,
 * rank, section lines, leaderboard and the solved questions.
 */
public class ResultTestSeries_Report {
    /**
     * Success is the string "true", not a boolean.
     */
    public String status;
    public String message;
    public Data data;

    /** The report's "data". */
    public static class Data {
        public String test_id;
        /**
         * May list several languages, as in "1,2". Readers take the first.
         */
        public String lang_id;
        public TestBasic.TestFontSetting font_setting;
        /**
         * The marks and counts are strings, formatted as they are shown.
         */
        public String marks;
        public String total_marks;
        public String percentage;
        public String correct_count;
        public String incorrect_count;
        public String non_attempt;
        public String total_questions;
        public String time_in_mins;
        public String user_rank;
        public String total_user_attempt;
        public List<TestSections> test_sections;
        /**
         * Empty for a generated test, which has no leaderboard.
         */
        public List<TopTenList> top_ten_list;
        public List<Questions2> question_response;
        public List<Questions2> question_response_hindi;
        public TestDetails test_details;
        public TestAssets test_assets;
    }

    /** A subjective test's details: its video solution per language. */
    public static class TestDetails {
        public SolutionUrl solution_url;
    }

    public static class SolutionUrl {
        public String english;
    }

    /** A subjective test's files: the checked copy of the answer sheet. */
    public static class TestAssets {
        public String checked_copy;
    }
}
