package com.myapp.android.model.theme;

import com.myapp.android.model.Courselist;

import java.util.List;

/**
 * The "data" object of master_hit/get_home: the home tabs, the banners and the popular courses.
 */
public class Data {
    /**
     * Each list is null, not empty, when the reply leaves its key out.
     */
    public List<HomeTab> home_tabs;
    public List<Advertisement> advertisement;
    public List<Courselist> popular_courses;
}
