/*
 * Holds one leaderboard entry from a report's top_ten_list, with every value stored as a string.
 * The getters expose the snake_case fields under camelCase names.
 */
package com.myapp.android.testSerise.model;

/** A leaderboard row of a report. */
public class TopTenList {
    public String user_id;
    public String name;
    public String profile_picture;
    public String marks;
    public String rank;

    public String getUserId() { return user_id; }
    public String getName() { return name; }
    public String getProfilePicture() { return profile_picture; }
    public String getMarks() { return marks; }
    public String getRank() { return rank; }
}
