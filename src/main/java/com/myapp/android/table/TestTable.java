package com.myapp.android.table;

/**
 * A test a user has attempted (table TestTable); a non-empty status marks it submitted.
 */
public class TestTable {
    /**
     * No unique key covers test_id and user_id, so one test can have several rows for one user.
     */
    private int id;
    private String test_id;
    private String user_id;
    /**
     * Null and "" both count as not submitted.
     */
    private String status;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTest_id() { return test_id; }
    public void setTest_id(String test_id) { this.test_id = test_id; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
