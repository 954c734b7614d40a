package app.validity;

/**
 * App-wide values shared between screens: the social links and popup shown on the home screen,
 * the server's feature settings, plan validity, and one-shot hand-over flags between screens.
 */
public final class SocialLinks {
    /** Bundle keys for a result handed back to the previous screen. */
    public static final String RESULT_KEY = "result";
    public static final String REFRESH_KEY = "refresh";
    public static final String FLAG_KEY = "flag";

    /**
     * Every field here is a process-wide static that starts empty, so a value set by one screen is
     * seen by all until it is overwritten.
     */
    public static String facebook = "";
    public static String instagram = "";
    public static String linkedin = "";
    public static String telegram = "";
    public static String twitter = "";
    public static String youtube = "";

    public static String popupurl = "";
    public static String ratio = "";
    public static String popUpJson = "";

    public static String planExpiryDate = "";
    public static String planValidity = "";

    /**
     * Feature switches are strings starting at "0" (subjMaxSize at "2"), so compare them as text,
     * not as numbers.
     */
    public static String videoLimitSec = "0";
    public static String ytOnExoEnable = "0";
    public static String chattingEnable = "0";
    public static String subjMaxSize = "2";
    public static String couponEnable = "0";
    public static String lblEnable = "0";
    public static String couponDescFlag = "";

    public static String subjectsJson = "";
    public static String jsonData = "";
    public static String countKey = "";
    public static String defaultCourseIds = "";

    /** "true" once a first attempt of a test is submitted; the course lists refresh on it. */
    public static String testSubmitted = "";
    public static String firstAttempt = "";
    public static String answersJson = "";
    public static String testSeriesJson = "";
    public static int answer;
    public static String link = "";

    /**
     * No instances; all state is static.
     */
    private SocialLinks() {
    }
}
