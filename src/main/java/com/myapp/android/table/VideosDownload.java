/*
 * Mutable bean for one video download row, with a getter and setter per field and no logic, so
 * progress values are stored exactly as callers set them. It carries the download source, the
 * progress, a playback position, and the course, subject and topic context, each with an id and a
 * name. Nothing here keeps percentage, toal_downloadlocale, originalFileLengthString and
 * is_complete consistent, so whoever updates progress must set each one.
 */
package com.myapp.android.table;

/**
 * A video download of a user (table VideosDownload, keyed by video_id and user_id).
 * is_complete is "0" until the file is whole, then "1"; toal_downloadlocale counts the bytes
 * written so far and originalFileLengthString the whole length.
 */
public class VideosDownload {
    /**
     * No equals or hashCode is defined, so two instances with the same video_id and user_id are
     * still distinct objects when compared or used as keys.
     */
    private String video_id;
    private String user_id;
    private String video_name;
    private String video_history;
    private String video_status;
    private String video_token;
    /**
     * percentage is a boxed Integer and starts null, not 0, and unboxing an unset value into an
     * int throws NullPointerException.
     */
    private Integer percentage;
    private String mp4_download_url;
    private String thumbnail_url;
    /**
     * This is a boxed Long, so an unset count is null. It holds bytes as a number, while
     * originalFileLengthString is text and must be parsed before the two are compared. For
     * example, 52428800 written against a length string of "104857600" is half the file.
     */
    private Long toal_downloadlocale;
    private String originalFileLengthString;
    /**
     * lengthInMb is its own text field and is not worked out here from originalFileLengthString.
     */
    private String lengthInMb;
    private String videotime;
    /**
     * is_complete and is_audio are strings, so flag checks compare text, and null means the flag
     * was never set.
     */
    private String is_complete;
    private String is_audio;
    private String course_id;
    private String course_name;
    private String parentcourse_name;
    private String subject_id;
    private String subject_name;
    private String topic_id;
    private String topic_name;
    /**
     * videoCurrentPosition is a primitive long, so it reads 0 on a new instance, unlike the boxed
     * fields, which start null.
     */
    private long videoCurrentPosition;

    public String getVideo_id() { return video_id; }
    public void setVideo_id(String video_id) { this.video_id = video_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getVideo_name() { return video_name; }
    public void setVideo_name(String video_name) { this.video_name = video_name; }
    public String getVideo_history() { return video_history; }
    public void setVideo_history(String video_history) { this.video_history = video_history; }
    public String getVideo_status() { return video_status; }
    public void setVideo_status(String video_status) { this.video_status = video_status; }
    public String getVideo_token() { return video_token; }
    public void setVideo_token(String video_token) { this.video_token = video_token; }
    public Integer getPercentage() { return percentage; }
    public void setPercentage(Integer percentage) { this.percentage = percentage; }
    public String getMp4_download_url() { return mp4_download_url; }
    public void setMp4_download_url(String mp4_download_url) { this.mp4_download_url = mp4_download_url; }
    public String getThumbnail_url() { return thumbnail_url; }
    public void setThumbnail_url(String thumbnail_url) { this.thumbnail_url = thumbnail_url; }
    public Long getToal_downloadlocale() { return toal_downloadlocale; }
    public void setToal_downloadlocale(Long toal_downloadlocale) { this.toal_downloadlocale = toal_downloadlocale; }
    public String getOriginalFileLengthString() { return originalFileLengthString; }
    public void setOriginalFileLengthString(String originalFileLengthString) { this.originalFileLengthString = originalFileLengthString; }
    public String getLengthInMb() { return lengthInMb; }
    public void setLengthInMb(String lengthInMb) { this.lengthInMb = lengthInMb; }
    public String getVideotime() { return videotime; }
    public void setVideotime(String videotime) { this.videotime = videotime; }
    public String getIs_complete() { return is_complete; }
    public void setIs_complete(String is_complete) { this.is_complete = is_complete; }
    public String getIs_audio() { return is_audio; }
    public void setIs_audio(String is_audio) { this.is_audio = is_audio; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getCourse_name() { return course_name; }
    public void setCourse_name(String course_name) { this.course_name = course_name; }
    public String getParentcourse_name() { return parentcourse_name; }
    public void setParentcourse_name(String parentcourse_name) { this.parentcourse_name = parentcourse_name; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getSubject_name() { return subject_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getTopic_name() { return topic_name; }
    public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
    public long getVideoCurrentPosition() { return videoCurrentPosition; }
    public void setVideoCurrentPosition(long videoCurrentPosition) { this.videoCurrentPosition = videoCurrentPosition; }
}
