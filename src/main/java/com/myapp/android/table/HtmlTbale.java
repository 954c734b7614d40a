/*
 * Plain row holder with one field per column, each with a getter and setter, and no checks, so
 * null or malformed values pass through unchanged. id is the only numeric field and reads 0 until
 * it is set. valid_to and the other strings are parsed, if at all, by their callers.
 */
package com.myapp.android.table;

/**
 * A concept's HTML saved for a user, course and tile (table HtmlTbale).
 */
public class HtmlTbale {
    private int id;
    /**
     * html holds the whole page text in memory, together with the row's other fields.
     */
    private String html;
    private String user_id;
    private String highight;
    private String concept_id;
    private String course_id;
    private String tile_id;
    private String valid_to;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getHtml() { return html; }
    public void setHtml(String html) { this.html = html; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getHighight() { return highight; }
    public void setHighight(String highight) { this.highight = highight; }
    public String getConcept_id() { return concept_id; }
    public void setConcept_id(String concept_id) { this.concept_id = concept_id; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getTile_id() { return tile_id; }
    public void setTile_id(String tile_id) { this.tile_id = tile_id; }
    public String getValid_to() { return valid_to; }
    public void setValid_to(String valid_to) { this.valid_to = valid_to; }
}
