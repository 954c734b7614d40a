package com.myapp.android.model.theme;

/**
 * A banner or popup advertisement of master_hit/get_home (and the welcome popup's JSON): its
 * image url, title, target type ("1" course, "2" web, "3"-"7" social apps), the target (course id
 * or url) and the pager it shows in (banner_type).
 */
public class Advertisement {
    /**
     * No defaults: a key missing from the reply leaves its field null.
     */
    public String id;
    public String title;
    public String url;
    public String type;
    public String target_meta;
    public String banner_type;
}
