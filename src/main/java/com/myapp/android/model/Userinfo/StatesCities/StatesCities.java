package com.myapp.android.model.Userinfo.StatesCities;

import java.util.List;

/**
 * The reply of master_hit/get_states and get_cities: the states or a state's cities under "data".
 */
public class StatesCities {
    /**
     * Null, not an empty list, when the reply carries no "data" key.
     */
    private List<StatesCitiesData> data;

    public List<StatesCitiesData> getData() { return data; }
    public void setData(List<StatesCitiesData> data) { this.data = data; }
}
