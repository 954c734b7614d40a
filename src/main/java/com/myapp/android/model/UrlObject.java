package com.myapp.android.model;

/**
 * One choice in a list: a download quality (title, url, size and the source's token) or a
 * playback speed (title); isSelected marks the chosen one.
 */
public class UrlObject {
    /**
     * Strings default to empty, so a speed entry has empty url, size and token.
     */
    private String title = "";
    private String url = "";
    private String size = "";
    private String token = "";
    private boolean isSelected;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public boolean isSelected() { return isSelected; }
    /**
     * Selecting one entry does not clear the others; the list's owner must do that.
     */
    public void setSelected(boolean selected) { this.isSelected = selected; }
}
