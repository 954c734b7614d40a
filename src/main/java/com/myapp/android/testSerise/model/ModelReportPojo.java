/*
 * Holds one reported question, with the question's config id, the user's message, the user's id
 * and the chosen reason title, all final and set once at construction.
 */
package com.myapp.android.testSerise.model;

/** A reported question, sent in save_test's report list. */
public class ModelReportPojo {
    public final String config_id;
    public final String message;
    public final String user_id;
    public final String title;

    public ModelReportPojo(String config_id, String message, String user_id, String title) {
        this.config_id = config_id;
        this.message = message;
        this.user_id = user_id;
        this.title = title;
    }

    public String getConfig_id() { return config_id; }
}
