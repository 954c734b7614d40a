package com.myapp.android.config;

/**
 * Values kept from the last home reply.
 */
public final class Constants {
    /** The "data" object of the last home reply, as JSON. */
    public static String HOME_DATA = "";
    /** The course ids a test can be created for, from the home reply. */
    public static String createTestCourseIds = "";

    /**
     * No instances; the values are static and last as long as the process.
     */
    private Constants() {
    }
}
