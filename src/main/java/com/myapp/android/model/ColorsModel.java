package com.myapp.android.model;

/**
 * The two colours, "#rrggbb", of a category tile's gradient: top and bottom.
 */
public class ColorsModel {
    /**
     * Both are null until set; no colour format is checked here.
     */
    private String top;
    private String bottom;

    public String getTop() { return top; }
    public void setTop(String top) { this.top = top; }
    public String getBottom() { return bottom; }
    public void setBottom(String bottom) { this.bottom = bottom; }
}
