package com.myapp.android.model;

/**
 * A course of a list reply (home's popular courses, a combo's courses): its id, title and cover.
 */
public class Courselist {
    private String id;
    private String title;
    private String cover_image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }
}
