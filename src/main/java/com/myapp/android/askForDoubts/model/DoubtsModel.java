/*
 * Holds one doubt parsed by Gson from JSON. Each field is mapped from its snake_case key by
 * @SerializedName and kept as a String, IDs and counts included. Only the answer, my_doubt,
 * same-doubt count and user name and image fields have setters, so the other values stay as
 * parsed. clone gives a shallow copy, which suffices because every field is an immutable String.
 */
package com.myapp.android.askForDoubts.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class DoubtsModel implements Cloneable {
    /**
     * Keys absent from the JSON leave their fields null, because Gson sets only the keys present.
     */
    @SerializedName("answer_description")
    private  String answer_description;
    @SerializedName("answer_image")
    private  String answer_image;
    @SerializedName("created")
    private  String created;
    @SerializedName("id")
    private  String id;
    @SerializedName("modified")
    private  String modified;
    @SerializedName("my_doubt")
    private  String my_doubt;
    @SerializedName("question")
    private  String question;
    @SerializedName("question_image")
    private  String questionImage;
    /**
     * The count is kept as text, so callers that compute with it must parse it and handle null.
     */
    @SerializedName("same_doubt_count")
    private  String same_doubt_count;
    @SerializedName("status")
    private  String status;
    @SerializedName("subject_id")
    private  String subjectId;
    @SerializedName("subject_name")
    private  String subjectName;
    @SerializedName("u_image")
    private  String u_image;
    @SerializedName("u_name")
    private  String u_name;
    @SerializedName("user_id")
    private  String userId;
    @SerializedName("user_name")
    private  String userName;
    @SerializedName("user_profile_picture")
    private  String userProfilePicture;

    public String getAnswer_description() {
        return answer_description;
    }

    public String getAnswer_image() {
        return answer_image;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getModified() {
        return modified;
    }

    public String getMy_doubt() {
        return my_doubt;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getSame_doubt_count() {
        return same_doubt_count;
    }

    public String getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getU_image() {
        return u_image;
    }

    public String getU_name() {
        return u_name;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePicture() {
        return userProfilePicture;
    }

    public void setAnswer_description(String answer_description) {
        this.answer_description = answer_description;
    }

    public void setAnswer_image(String answer_image) {
        this.answer_image = answer_image;
    }

    public void setMy_doubt(String my_doubt) {
        this.my_doubt = my_doubt;
    }

    public void setSame_doubt_count(String same_doubt_count) {
        this.same_doubt_count = same_doubt_count;
    }

    public void setU_image(String u_image) {
        this.u_image = u_image;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    @NonNull
    @Override
    public DoubtsModel clone() {
        try {
            return (DoubtsModel) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
