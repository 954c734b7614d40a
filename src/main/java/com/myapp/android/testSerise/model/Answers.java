package com.myapp.android.testSerise.model;

import java.util.List;

/** One question's answer in save_test's question_dump: state, chosen options, seconds spent. */
public class Answers {
    public String config_id;
    public String section_id;
    public String index;
    public String state;
    public String is_bookmarked;
    /**
     * One entry per option, by position; "1" marks a chosen one. on_screen holds the seconds as a
     * string.
     */
    public List<String> answers;
    public String on_screen;
}
