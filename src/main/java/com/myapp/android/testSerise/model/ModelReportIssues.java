package com.myapp.android.testSerise.model;

/** A reason offered in the report dialog, and whether it is ticked. */
public class ModelReportIssues {
    /**
     * The title is fixed when the reason is built; only selected changes as the user ticks.
     */
    private final String title;
    private boolean selected;

    public ModelReportIssues(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() { return title; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
