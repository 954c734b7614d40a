/*
 * Plain holder for one row: private fields with one getter and setter each, and no checks or
 * logic. Every column except id is text, so the callers that read or write these values parse,
 * compare and format the timestamps, the interval and the version.
 */
package com.myapp.android.table;

/**
 * A row of table APITABLE: when an API's data was last fetched for a user, and at which
 * version.
 */
public class APITABLE {
    /**
     * id is a primitive int, so a new instance reads 0 until it is set; every other field starts
     * null.
     */
    private int id;
    private String apicode;
    private String apiname;
    private String interval;
    private String user_id;
    private String timestamp;
    private String cdtimestamp;
    private String version;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getApicode() { return apicode; }
    public void setApicode(String apicode) { this.apicode = apicode; }
    public String getApiname() { return apiname; }
    public void setApiname(String apiname) { this.apiname = apiname; }
    public String getInterval() { return interval; }
    public void setInterval(String interval) { this.interval = interval; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getCdtimestamp() { return cdtimestamp; }
    public void setCdtimestamp(String cdtimestamp) { this.cdtimestamp = cdtimestamp; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
}
