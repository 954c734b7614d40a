/*
 * Plain holder for one saved PDF entry: private fields with a getter and setter each, and no
 * checks. It ties a file on the device to a user, and to a course, parent course, subject and
 * topic. The course, subject and topic each have an id and a name, while the parent course has
 * only a name. Every field except uid is a string, and uid reads 0 until it is set.
 */
package com.myapp.android.table;

/**
 * A PDF saved on the device for a user (table PDFdownloadTable).
 */
public class PDFdownloadTable {
    private int uid;
    private String userid;
    private String pdf_id;
    private String pdf_name;
    /**
     * pdf_name and pdf_filename are independent fields, and nothing here keeps them consistent
     * with each other.
     */
    private String pdf_filename;
    /**
     * pdf_courseid is the only id on the course side, because the parent course is stored by name
     * alone.
     */
    private String pdf_courseid;
    private String pdf_coursename;
    private String pdf_parentcoursename;
    private String subject_id;
    private String subject_name;
    private String topic_id;
    private String topic_name;

    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getPdf_id() { return pdf_id; }
    public void setPdf_id(String pdf_id) { this.pdf_id = pdf_id; }
    public String getPdf_name() { return pdf_name; }
    public void setPdf_name(String pdf_name) { this.pdf_name = pdf_name; }
    public String getPdf_filename() { return pdf_filename; }
    public void setPdf_filename(String pdf_filename) { this.pdf_filename = pdf_filename; }
    public String getPdf_courseid() { return pdf_courseid; }
    public void setPdf_courseid(String pdf_courseid) { this.pdf_courseid = pdf_courseid; }
    public String getPdf_coursename() { return pdf_coursename; }
    public void setPdf_coursename(String pdf_coursename) { this.pdf_coursename = pdf_coursename; }
    public String getPdf_parentcoursename() { return pdf_parentcoursename; }
    public void setPdf_parentcoursename(String pdf_parentcoursename) { this.pdf_parentcoursename = pdf_parentcoursename; }
    public String getSubject_id() { return subject_id; }
    public void setSubject_id(String subject_id) { this.subject_id = subject_id; }
    public String getSubject_name() { return subject_name; }
    public void setSubject_name(String subject_name) { this.subject_name = subject_name; }
    public String getTopic_id() { return topic_id; }
    public void setTopic_id(String topic_id) { this.topic_id = topic_id; }
    public String getTopic_name() { return topic_name; }
    public void setTopic_name(String topic_name) { this.topic_name = topic_name; }
}
