package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.myapp.android.R;
import com.myapp.android.courses.activity.PdfViewerLocale;
import com.myapp.android.login.activity.SplashScreen;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.player.AwsExoActivity;
import com.myapp.android.player.YoutubeEmdedActivity;
import com.myapp.android.testSerise.model.TestBasic;
import com.myapp.android.downloadService.DownloadService;
import com.myapp.android.model.UrlObject;
import com.myapp.android.utils.MyApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The app's shared static helpers.
 */
public final class AppUtils {

    /**
     * The progress dialog on screen, if any; ShowProgressRunnable fills it and dismissDialog
     * clears it.
     */
    public static Dialog currentDialog;

    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity manager and no active network both count as offline.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Starts the intent with the app's slide transition when the context is an activity. */
    public static void startActivityWithAnim(Intent intent, Context context) {
        // The transition must follow startActivity. A context that is not an activity has no
        // window to animate, so the transition is skipped.
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }
    }

    public static void showProgressDialog(Activity activity) {
        // Posted to the UI thread, so this may be called from any thread. currentDialog is set
        // when the runnable runs, not when this returns.
        activity.runOnUiThread(new ShowProgressRunnable(activity));
    }

    public static void dismissDialog() {
        // A second call, or a call with no dialog, does nothing. The field is cleared even when
        // the dialog was already hidden.
        if (currentDialog != null) {
            if (currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
            currentDialog = null;
        }
    }

    /** Signs out: the saved user and settings and the local database go, and login starts over. */
    public static void logout(Context context) {
        // commit writes synchronously, so the preferences are empty on disk before the splash
        // screen starts.
        PrefsHelper.getInstance().editor.clear().commit();
        MyApp.userId = "0";
        // a running download stops and its partial file goes
        DownloadService.pendingCommand = "cancelAll";
        // Room's clearAllTables refuses to run on the main thread, so logout must be called off
        // it.
        MyAppRoom.getInstance().clearAllTables();
        // NEW_TASK lets a context that is not an activity start the screen. CLEAR_TASK drops every
        // screen of the session, so back cannot return to them.
        context.startActivity(new Intent(context, SplashScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Opens the share sheet for text under the given title; link is the shared link itself. */
    public static void shareText(Context context, String title, String link, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With no text, the link itself is shared.
        intent.putExtra(Intent.EXTRA_TEXT, text != null ? text : link);
        // The chooser lists the apps that take plain text, under the title.
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareApp(Context context) {
        // The store page of this package serves as both the link and the message.
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareText(context, context.getString(R.string.app_name), link, link);
    }

    public static void openPlayStore(Context context) {
        // The market scheme opens a store app. With none installed, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached view stands in, and its window token is null.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void disableScreenshots(Activity activity) {
        // FLAG_SECURE blocks screenshots and screen recording of this window and blanks it in the
        // recent-apps preview until the flag is cleared.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Writes the am/pm marker in capitals, whatever form the locale gave it. */
    public static String changeAMPM(String time) {
        // For example, "10:30 a.m." and "10:30 am" both become "10:30 AM".
        return time.replace("a.m.", "AM").replace("p.m.", "PM").replace("am", "AM").replace("pm", "PM");
    }

    public static String formatDate(long millis, String pattern) {
        // A fresh formatter per call, since SimpleDateFormat must not be shared across threads. A
        // malformed pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String timeAgo(long millis) {
        // Minute resolution, so a span under a minute is not shown in seconds. A future time reads
        // as "in …".
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatFileSize(long bytes) {
        // Under 1024, the exact count with no decimal: 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Stops at TB, so a larger size stays in TB, for example "2048.0 TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the dot as the decimal mark. For example, 1536 gives "1.5 KB" and
        // 5242880 gives "5.0 MB".
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }

    public static String getTrimmedText(EditText editText) {
        // Leading and trailing whitespace go, so a field of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    /** A ten-digit mobile number must start with 6, 7, 8 or 9. */
    public static boolean isInvalidPhone(String phone) {
        // The whole string must match, with no country code, spaces or dashes. For example,
        // "9876543210" passes, while "5876543210" and "09876543210" fail. A null phone throws.
        return !phone.matches("[6-9][0-9]{9}");
    }

    /** Marks the field: type 1 when it is empty, 2 when the mobile number is not valid. */
    public static void showValidationError(EditText editText, int type) {
        // Any type other than 1 shows the invalid-mobile message.
        editText.setError(editText.getContext().getString(
                type == 1 ? R.string.validation_required : R.string.validation_invalid_mobile));
        editText.requestFocus();
    }

    public static String base64Encode(String text) {
        // NO_WRAP leaves out line breaks, so the result stays on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Shows Base64-encoded HTML in the web view, on the UI thread. */
    public static void loadWebContent(Activity activity, String base64Html, WebView webView) {
        activity.runOnUiThread(new HtmlLoadRunnable(webView, base64Html));
    }

    /** Shows a test's question or option HTML in the web view, in the test's font size and family. */
    public static void loadHtmlContent(WebView webView, String html, TestBasic.TestFontSetting fontSetting) {
        // For example, size 16 and family serif give
        // body{margin:0;font-size:16px;font-family:serif;}. Both values go into the CSS as
        // written.
        String style = "<style>body{margin:0;font-size:" + fontSetting.font_size + "px;font-family:"
                + fontSetting.font_family + ";}</style>";
        // With a null base URL, relative links and images in the HTML have nothing to resolve
        // against.
        webView.loadDataWithBaseURL(null, style + html, "text/html", "UTF-8", null);
    }

    public static void loadImage(Context context, String url, Drawable placeholder, ImageView imageView) {
        // The placeholder also stands when loading fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** The players' speed choices; "Normal" (index 3) plays at 1x, the others at their number. */
    public static ArrayList<UrlObject> getPlaybackSpeedOptions() {
        ArrayList<UrlObject> speeds = new ArrayList<>();
        // The order fixes the indexes, and "Normal" must stay at index 3.
        for (String title : new String[]{"0.25x", "0.5x", "0.75x", "Normal", "1.25x", "1.5x", "1.75x", "2x"}) {
            UrlObject speed = new UrlObject();
            speed.setTitle(title);
            speeds.add(speed);
        }
        return speeds;
    }

    /** The push token the messaging service stored, or "" before one has arrived. */
    public static String getDeviceToken() {
        return PrefsHelper.getInstance().prefs.getString("firebase_token_id", "");
    }

    /** The bundled district list (assets/district.json, rows of District and Vidhansabha), or "[]". */
    public static String getDistrictJson(Context context) {
        try (InputStream in = context.getAssets().open("district.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file. It returns 0 only for an empty buffer, which
            // this one never is.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded only once the whole file is read, so a multi-byte character split across two
            // reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "[]";
        }
    }

    /** Where shared links open: the splash screen reads the deep link's keys (SplashDeepLinkHandler). */
    static final String LINK_DOMAIN = "https://links.example/link";
    /**
     * Ends in "?", so each caller appends its key=value pairs directly.
     */
    static final String DEEP_LINK = "https://links.example/?";

    /** Shares a short link to a course (maincouseid, iscombo, parentcourseid). */
    public static void createCourseShareLink(Activity activity, String courseId, String isCombo, String parentId,
            String image, String title) {
        // A new loader per share. The listener is bound to the activity, so it is removed when the
        // activity stops.
        LoadingDialog dialog = new LoadingDialog(activity);
        buildShareLink(dialog, "maincouseid=" + courseId + "&iscombo=" + isCombo + "&parentcourseid=" + parentId,
                image, title).addOnCompleteListener(activity, new CourseLinkCompleteListener(dialog, activity));
    }

    /** Shares a short link to a course video (maincouseidlive and the content's keys). */
    public static void createLiveShareLink(Activity activity, String courseId, String id, String topicId,
            String tileType, String tileId, String revertApi, String type, String image, String title,
            String parentId, String isLive, String folderId) {
        LoadingDialog dialog = new LoadingDialog(activity);
        buildShareLink(dialog, "maincouseidlive=" + courseId + contentKeys(id, topicId, tileType, tileId, revertApi,
                parentId, folderId), image, title).addOnCompleteListener(activity, new VideoLinkShareListener(dialog, activity));
    }

    /** Shares a short link to a PDF (mainpdfid and the content's keys). */
    public static void createPdfShareLink(Activity activity, String courseId, String id, String topicId,
            String tileType, String tileId, String revertApi, String type, String image, String title,
            String parentId, String folderId) {
        LoadingDialog dialog = new LoadingDialog(activity);
        // type goes only to the listener, not into the link.
        buildShareLink(dialog, "mainpdfid=" + courseId + contentKeys(id, topicId, tileType, tileId, revertApi,
                parentId, folderId), image, title).addOnCompleteListener(activity, new ConceptPdfLinkListener(dialog, type, activity));
    }

    /** Shares a short link to a test (testcourseid and the content's keys). */
    public static void createTestShareLink(Activity activity, String courseId, String id, String topicId,
            String tileType, String tileId, String revertApi, String type, String image, String title,
            String parentId, String folderId) {
        LoadingDialog dialog = new LoadingDialog(activity);
        buildShareLink(dialog, "testcourseid=" + courseId + contentKeys(id, topicId, tileType, tileId, revertApi,
                parentId, folderId), image, title).addOnCompleteListener(activity, new CourseLinkShareListener(dialog, activity));
    }

    /** revert_api stays raw (Base64): the splash screen takes it from the link as written. */
    private static String contentKeys(String id, String topicId, String tileType, String tileId, String revertApi,
            String parentId, String folderId) {
        // Values are joined unencoded, so an & or = inside one would start a new key.
        return "&fieldid=" + id + "&topicid=" + topicId + "&tile_type=" + tileType + "&tileid=" + tileId
                + "&revert_api=" + revertApi + "&parentid=" + parentId + "&folderid=" + folderId;
    }

    /** Shows the loader and asks Dynamic Links for the short link; its listener shares it. */
    private static Task<ShortDynamicLink> buildShareLink(LoadingDialog dialog,
            String deepLinkQuery, String image, String title) {
        // The loader shows before the request, so the completion listener must close it on success
        // and failure alike.
        dialog.show();
        DynamicLink.SocialMetaTagParameters.Builder preview = new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(title);
        // Without an image, the link preview has a title only.
        if (image != null && !image.isEmpty()) {
            preview.setImageUrl(Uri.parse(image));
        }
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(DEEP_LINK + deepLinkQuery))
                .setDomainUriPrefix(LINK_DOMAIN)
                .setSocialMetaTagParameters(preview.build())
                .buildShortDynamicLink();
    }

    /**
     * Opens a course PDF in the viewer (PdfViewerLocale), which fetches it from url; downloadable
     * offers keeping it in My Downloads under the course key (parentKey, "<parent>_<course>") with
     * the subject and topic of downloadMeta.
     */
    public static void openPdf(Context context, String id, String url, boolean downloadable, String title,
            String parentKey, String downloadMeta) {
        Intent intent = new Intent(context, PdfViewerLocale.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("pdf_name", title);
        // false: the viewer fetches the file from url and does not open a stored download.
        intent.putExtra("is_download", false);
        intent.putExtra("download_available", downloadable);
        // Carries the key "<parent>_<course>", for example "4_12", not a bare course id.
        intent.putExtra("course_id", parentKey);
        intent.putExtra("download_meta", downloadMeta);
        startActivityWithAnim(intent, context);
    }

    /**
     * The contact sheet: call customer support (two numbers, 06:00 to midnight) or write to it. The
     * numbers and the address come from the saved "help" settings: {"mobile": "a, b", "email": ..}.
     */
    public static void showContactBottomSheet(Context context) {
        JSONObject help;
        try {
            // Missing or unparseable settings fall back to an empty object, so both fields read as
            // "".
            help = new JSONObject(PrefsHelper.getInstance().prefs.getString("help", "{}"));
        } catch (Exception e) {
            help = new JSONObject();
        }
        // split always yields at least one element, so [0] and [length - 1] exist. "a, b" gives
        // "a" and "b". A single number serves as both, and "" gives two empty numbers.
        String[] numbers = help.optString("mobile").split(",");
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View sheet = LayoutInflater.from(context).inflate(R.layout.contact_bottom_sheet, null);
        sheet.findViewById(R.id.callSupport).setOnClickListener(new SupportDialogClickListener(context,
                numbers[0].trim(), numbers[numbers.length - 1].trim(), dialog));
        sheet.findViewById(R.id.emailSupport).setOnClickListener(
                new EmailClickListener(context, help.optString("email"), dialog));
        dialog.setContentView(sheet);
        dialog.show();
    }

    /**
     * Plays a class or lesson that streams from the meta source (video types 0, 5, 6, 7) in the
     * Exo class player: the item as JSON and the meta_distributer reply, whose data.link is the
     * stream.
     */
    public static void openVideoPlayer(String videoJson, String metaReplyJson, Context context) {
        startActivityWithAnim(new Intent(context, AwsExoActivity.class).putExtra("video", videoJson)
                .putExtra("meta", metaReplyJson), context);
    }

    /** Plays a YouTube class in the app's YouTube player, with its chat; file_url is its id. */
    public static void openYoutubePlayer(String videoJson, Context context) {
        startActivityWithAnim(new Intent(context, YoutubeEmdedActivity.class).putExtra("video", videoJson), context);
    }
}
