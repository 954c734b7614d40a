/*
 * Bean for one category entry, with a getter and setter per field and no logic. Every field is a
 * string except colors. That object is held by reference, so changing the ColorsModel that
 * getColors returns also changes this row.
 */
package com.myapp.android.table;

import com.myapp.android.model.ColorsModel;

/**
 * A category from the home data ("all_cat"): root categories have parent_id "0" and
 * belong to the master category named by master_type.
 */
public class MasteAllCatTable {
    private String id;
    private String name;
    private String image;
    private ColorsModel colors;
    /**
     * parent_id is text, so a check for a root value must compare strings, not numbers.
     */
    private String parent_id;
    private String master_type;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public ColorsModel getColors() { return colors; }
    public void setColors(ColorsModel colors) { this.colors = colors; }
    public String getParent_id() { return parent_id; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getMaster_type() { return master_type; }
    public void setMaster_type(String master_type) { this.master_type = master_type; }
}
