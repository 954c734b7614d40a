package com.myapp.android.helpDesk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One help-desk query (ticket) of the user, as help_desk/get_my_queries lists it. time is in Unix
 * seconds; close_date is "0" while the query is open, else the time it was closed.
 */
public class HelpDesk {
    /**
     * The adapter matches rows across lists by this id.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("category")
    private String category;
    @SerializedName("description")
    private String description;
    @SerializedName("time")
    private String time;
    /**
     * May be absent, which the adapter also treats as open.
     */
    @SerializedName("close_date")
    private String closeDate;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getCategory() { return category; }
    public String getDescription() { return description; }
    public String getTime() { return time; }
    public String getCloseDate() { return closeDate; }
}
