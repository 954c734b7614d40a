/*
 * Mutable bean for one course detail row, with a getter and setter per field and no logic. The
 * scalar values are all strings except autoid. The two lists hold model objects by reference: a
 * getter returns the same List its setter received, so a change made through either side also
 * shows in the row.
 */
package com.myapp.android.table;

import com.myapp.android.courses.modal.NotesType;
import com.myapp.android.courses.modal.TileModel;
import java.util.List;

/**
 * A course's detail as the course screens and the cart keep it (table CourseDetailTable).
 * course_title is stored in column title, notes_type in pricing and tileList in tiles, both as JSON.
 */
public class CourseDetailTable {
    /**
     * autoid is a primitive int, so an instance that has not been stored reads 0 until it is set.
     */
    private int autoid;
    private String course_id;
    private String course_type;
    /**
     * is_tile_prefix and is_purchased are text, not boolean, so callers compare string values.
     * Null means unset, which is not the same as false.
     */
    private String is_tile_prefix;
    private String course_title;
    private String course_code;
    private String cart_id;
    private String desc_header_image;
    private String validity;
    private String is_purchased;
    private String view_type;
    /**
     * notes_type and tileList start null, not empty, so a reader must check for null before
     * iterating.
     */
    private List<NotesType> notes_type;
    private List<TileModel> tileList;
    private String user_id;

    public int getAutoid() { return autoid; }
    public void setAutoid(int autoid) { this.autoid = autoid; }
    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getIs_tile_prefix() { return is_tile_prefix; }
    public void setIs_tile_prefix(String is_tile_prefix) { this.is_tile_prefix = is_tile_prefix; }
    public String getCourse_title() { return course_title; }
    public void setCourse_title(String course_title) { this.course_title = course_title; }
    public String getCourse_code() { return course_code; }
    public void setCourse_code(String course_code) { this.course_code = course_code; }
    public String getCart_id() { return cart_id; }
    public void setCart_id(String cart_id) { this.cart_id = cart_id; }
    public String getDesc_header_image() { return desc_header_image; }
    public void setDesc_header_image(String desc_header_image) { this.desc_header_image = desc_header_image; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getIs_purchased() { return is_purchased; }
    public void setIs_purchased(String is_purchased) { this.is_purchased = is_purchased; }
    public String getView_type() { return view_type; }
    public void setView_type(String view_type) { this.view_type = view_type; }
    public List<NotesType> getNotes_type() { return notes_type; }
    /**
     * This keeps the given list itself, with no copy, so later edits to that list change this row.
     */
    public void setNotes_type(List<NotesType> notes_type) { this.notes_type = notes_type; }
    public List<TileModel> getTileList() { return tileList; }
    public void setTileList(List<TileModel> tileList) { this.tileList = tileList; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
}
