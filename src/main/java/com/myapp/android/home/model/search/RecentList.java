package com.myapp.android.home.model.search;

/** Recent searches; PrefsHelper keeps one under "recent_data". */
public class RecentList {
}
