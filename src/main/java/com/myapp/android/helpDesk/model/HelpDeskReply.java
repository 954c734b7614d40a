package com.myapp.android.helpDesk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One message in a query's thread (help_desk/get_query_replies): its text, when it was written
 * (Unix seconds) and who wrote it ("1" the support team, "0" the user).
 */
public class HelpDeskReply {
    @SerializedName("id")
    private String id;
    @SerializedName("text")
    private String text;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("is_admin")
    private String isAdmin = "0";

    public String getId() { return id; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public String getIsAdmin() { return isAdmin; }
}
