package com.myapp.android.courses.modal;

/**
 * One price option of a course: mrp plus tax is what is paid, course_sp the price shown struck
 * through. Kept as JSON in the pricing column of CourseDetailTable.
 */
public class NotesType {
    public String id;
    public String subscriptionId;
    /**
     * Prices are kept as strings; mrp and tax have to be parsed before they are added.
     */
    public String mrp;
    public String tax;
    public String course_sp;
}
