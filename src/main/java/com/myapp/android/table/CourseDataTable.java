/*
 * Holds one course as a mutable bean and adds a shallow clone. A list can then put in a modified
 * copy of a row without changing the object that other holders still reference. Every price and
 * flag except isSubscribed is a string, so any arithmetic on mrp, tax or course_sp needs parsing
 * by the caller.
 */
package com.myapp.android.table;

/**
 * A course in a course list (get_courses, search, cart): prices are text, mrp plus tax is paid;
 * segment_information is a comma-separated list of tags. Lists replace a row by a changed clone.
 */
public class CourseDataTable implements Cloneable {
    private String course_id;
    private String title;
    private String cover_image;
    private String course_type;
    private String validity;
    private String mrp;
    private String tax;
    private String course_sp;
    private String is_purchased;
    private String segment_information;
    private String cart_id;
    /**
     * This is the only field that is not a string, and it starts false on a new instance.
     */
    private boolean isSubscribed;

    public String getCourse_id() { return course_id; }
    public void setCourse_id(String course_id) { this.course_id = course_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover_image() { return cover_image; }
    public void setCover_image(String cover_image) { this.cover_image = cover_image; }
    public String getCourse_type() { return course_type; }
    public void setCourse_type(String course_type) { this.course_type = course_type; }
    public String getValidity() { return validity; }
    public void setValidity(String validity) { this.validity = validity; }
    public String getMrp() { return mrp; }
    public void setMrp(String mrp) { this.mrp = mrp; }
    public String getTax() { return tax; }
    public void setTax(String tax) { this.tax = tax; }
    public String getCourse_sp() { return course_sp; }
    public void setCourse_sp(String course_sp) { this.course_sp = course_sp; }
    public String getIs_purchased() { return is_purchased; }
    public void setIs_purchased(String is_purchased) { this.is_purchased = is_purchased; }
    public String getSegment_information() { return segment_information; }
    public void setSegment_information(String segment_information) { this.segment_information = segment_information; }
    public String getCart_id() { return cart_id; }
    public void setCart_id(String cart_id) { this.cart_id = cart_id; }
    public boolean isSubscribed() { return isSubscribed; }
    public void setSubscribed(boolean subscribed) { this.isSubscribed = subscribed; }

    /**
     * super.clone copies each field's value. That is enough here because every field is either an
     * immutable String or a boolean, so setting a field on the copy leaves the original unchanged.
     */
    @Override
    public CourseDataTable clone() {
        try {
            return (CourseDataTable) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws CloneNotSupportedException only for classes that do not
            // implement Cloneable. This class does, so the branch cannot run, and it is turned
            // into an unchecked error instead of a checked throws clause on clone().
            throw new AssertionError(e);
        }
    }
}
