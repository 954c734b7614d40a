/*
 * A subject entry parsed by Gson from JSON, with every field, flags and totals included, held as a
 * String. Being Serializable lets it be put into a Bundle or Intent. Only description and title
 * can change after parsing.
 */
package com.myapp.android.askForDoubts.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectListItem implements Serializable {

    @SerializedName("c_code")
    private  String cCode;
    @SerializedName("description")
    private  String description;
    @SerializedName("id")
    private  String id;
    @SerializedName("image_icon")
    private  String imageIcon;
    @SerializedName("is_live")
    private  String isLive;
    @SerializedName("is_locked")
    private  String isLocked;
    @SerializedName("title")
    private  String title;
    @SerializedName("total")
    private  String total;

    public String getCCode() {
        return cCode;
    }

    public String getDescription() {
        return description;
    }

    /**
     * MyDoubtsFragment stores this ID as its subjectId when the item is chosen as a filter.
     */
    public String getId() {
        return id;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
