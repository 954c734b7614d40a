/*
 * Plain row holder with a getter and setter per field and no logic. id is the only number and
 * reads 0 until it is set. version and exp are strings, so comparing versions or expiry dates is
 * left to callers.
 */
package com.myapp.android.table;

/**
 * A course whose detail a user has loaded (table UserWiseCourseTable), by meta_id.
 */
public class UserWiseCourseTable {
    private int id;
    private String userid;
    private String code;
    private String version;
    private String exp;
    private String meta_id;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getExp() { return exp; }
    public void setExp(String exp) { this.exp = exp; }
    public String getMeta_id() { return meta_id; }
    public void setMeta_id(String meta_id) { this.meta_id = meta_id; }
}
