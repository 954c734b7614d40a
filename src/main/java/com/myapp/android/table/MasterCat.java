package com.myapp.android.table;

/**
 * A master category from the home data ("master_cat").
 */
public class MasterCat {
    /**
     * In the database, table MasterCat holds only an integer id key.
     */
    private String id;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
