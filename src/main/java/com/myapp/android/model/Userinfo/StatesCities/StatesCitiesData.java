package com.myapp.android.model.Userinfo.StatesCities;

/**
 * One state, city (district) or constituency of a picker list.
 */
public class StatesCitiesData {
    /**
     * id and name stay null when the reply leaves them out; neither has a default.
     */
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
