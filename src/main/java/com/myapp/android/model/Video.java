package com.myapp.android.model;

/**
 * A lesson of a course's content list (shell for the course-content screens, which give it its
 * other fields): its id, title and thumbnail, whether it is locked before purchase, and its
 * video_type ("1": a YouTube video whose meta source link is the YouTube id).
 */
public class Video {
    private String id;
    private String title;
    private String thumbnail_url;
    private String is_locked;
    private String video_type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getThumbnail_url() { return thumbnail_url; }
    public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }
    public String getIs_locked() { return is_locked; }
    public void setIs_locked(String is_locked) { this.is_locked = is_locked; }
    public String getVideo_type() { return video_type; }
    public void setVideo_type(String video_type) { this.video_type = video_type; }
}
