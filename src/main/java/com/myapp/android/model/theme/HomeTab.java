package com.myapp.android.model.theme;

/**
 * A home screen tab of master_hit/get_home: its title, icon and colours, the type that picks the
 * screen it opens, the Base64 revert_api JSON handed to that screen and the course ids it lists.
 */
public class HomeTab {
    /**
     * No defaults: a missing key leaves its field null; course_ids is one string, not a list.
     */
    public String id;
    public String title;
    public String type;
    public String icon;
    public String top_color;
    public String bottom_color;
    public String revert_api;
    public String course_ids;
}
