/*
 * Shows a course lesson page in a WebView and lets the user mark text in it. onCreate reads the
 * extras and wires the views to listeners, many of them from app.courses.handlers, which reach
 * back through this activity's public fields. It then asks NetworkCall for the page: getAPIB
 * builds the encrypted request, and SuccessCallBack loads the link in the reply. Whenever a page
 * finishes, ConceptPageClient applies the theme and injects a script. The script wraps a touch
 * selection in a mark element and passes the page and the text to the bridge, which stores the
 * text and saves the page on a new thread.
 */
package com.myapp.android.courses.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.model.Video;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.HtmlTbale;
import com.myapp.android.utils.MyApp;
import com.myapp.android.webview.NestedScrollWebView;

import org.json.JSONObject;

import app.courses.handlers.BackClickListener;
import app.courses.handlers.DarkThemeClickListener;
import app.courses.handlers.FileChooserCallback;
import app.courses.handlers.GoogleSearchRunnable;
import app.courses.handlers.LightThemeClickListener;
import app.courses.handlers.LongClickListener;
import app.courses.handlers.RefreshListener;
import app.courses.handlers.SaveHtmlRunnable;
import app.courses.handlers.ZoomInClickListener;
import app.courses.handlers.ZoomOutClickListener;
import app.extensions.AppExtensions;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * A concept lesson (extras id, name, course_id, modified, tile_id): its page, fetched from its
 * meta source (pull to refresh fetches it again), in a light or dark theme and a larger or smaller
 * text. Text the user selects is highlighted and the page kept with it in HtmlTbale; the selection
 * can be searched on the web (WebFragActivity). A file input of the page opens the file chooser.
 */
public class Concept_newActivity extends AppCompatActivity implements NetworkCall.ApiCallback {

    /**
     * This path is the one passed to callApi; getAPIB ignores the path it is given and always
     * calls requestMetaSource.
     */
    public static final String META_SOURCE = "https://api.courses.example/index.php/api/meta_distributer/on_request_meta_source";

    /** Marks the selected text and hands the page with it to the activity (ConceptNewActivityHandler). */
    private static final String HIGHLIGHT_SCRIPT = "document.addEventListener('touchend',function(){"
            + "var s=window.getSelection();var t=s.toString();if(!t)return;var m=document.createElement('mark');"
            + "try{s.getRangeAt(0).surroundContents(m);}catch(e){return;}s.removeAllRanges();"
            + "Android.saveHtml(document.documentElement.outerHTML,t);});";

    /**
     * Public so that the handler classes given this activity can read and change these fields; the
     * view and network fields stay null until onCreate sets them.
     */
    public NestedScrollWebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View darkThemeView;
    public View lightThemeView;
    public View nextConceptView;
    public NetworkCall apiClient;
    public MyAppRoom appDatabase;
    public final Video concept = new Video();
    public String courseId;
    public String tileId;
    public HtmlTbale htmlTable;
    /**
     * The text of the latest highlight, written by the bridge before the page is saved.
     */
    public String highlight = "";
    /** 0 for the light theme, else the dark theme's colour. */
    public int themeColor;
    /** The text size in steps of 2, between 12 and 54; the page's zoom follows it. */
    public int textSize = 16;
    public boolean consumeLongClick;
    public int requestCode;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Registered while the activity is constructed, because registerForActivityResult must run
     * before the activity starts; ConceptChromeClient launches it.
     */
    public final ActivityResultLauncher<Intent> fileChooser =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FileChooserCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concept);
        concept.setId(getIntent().getStringExtra("id"));
        concept.setTitle(getIntent().getStringExtra("name"));
        concept.setModified(getIntent().getStringExtra("modified"));
        courseId = getIntent().getStringExtra("course_id");
        tileId = getIntent().getStringExtra("tile_id");
        appDatabase = MyAppRoom.getInstance();
        apiClient = new NetworkCall(this, this);

        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(concept.getTitle());
        webView = findViewById(R.id.webView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        darkThemeView = findViewById(R.id.dark_theme);
        lightThemeView = findViewById(R.id.light_theme);
        nextConceptView = findViewById(R.id.next_concept);

        // Needed for the injected highlight script; the bridge name "Android" must match the
        // script's Android.saveHtml.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ConceptNewActivityHandler(this), "Android");
        webView.setWebViewClient(new ConceptPageClient(this));
        webView.setWebChromeClient(new ConceptChromeClient(this));
        webView.setOnLongClickListener(new LongClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.zoom_in).setOnClickListener(new ZoomInClickListener(this));
        findViewById(R.id.zoom_out).setOnClickListener(new ZoomOutClickListener(this));
        lightThemeView.setOnClickListener(new LightThemeClickListener(this));
        darkThemeView.setOnClickListener(new DarkThemeClickListener(this));
        findViewById(R.id.web_search).setOnClickListener(new WebSearchClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        apiClient.callApi(META_SOURCE, "", true, false);
    }

    /** Draws the page light (color 0) or dark (any other colour). */
    public void applyTheme(WebView view, int color) {
        // A non-zero colour only selects the dark scheme and is not itself used, e.g. 0x303030
        // still gives black.
        boolean dark = color != 0;
        view.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        // Both the view and the body are set: the view colour shows while the page is blank or
        // loading, and the body styles recolour the loaded document.
        view.evaluateJavascript("document.body.style.background='" + (dark ? "#000000" : "#ffffff")
                + "';document.body.style.color='" + (dark ? "#ffffff" : "#000000") + "';", null);
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        // name is the concept id with "_0_0" appended, e.g. id 42 gives "42_0_0"; download_click
        // "0" and type "concept" are fixed.
        data.setName(concept.getId() + "_0_0");
        data.setDownload_click("0");
        data.setCourse_id(courseId);
        data.setTile_id(tileId);
        data.setType("concept");
        // An empty device id is replaced by a fixed fallback value; the device name joins
        // manufacturer and model with no space.
        data.setDevice_id(TextUtils.isEmpty(MyApp.androidId) ? "1234567" : MyApp.androidId);
        data.setDevice_name(Build.MANUFACTURER + Build.MODEL);
        return service.requestMetaSource(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonobject, String apiType, String typeApi, boolean showprogress) {
        // Stops the pull-to-refresh spinner on every outcome, both here and in ErrorCallBack.
        swipeRefreshLayout.setRefreshing(false);
        JSONObject data = jsonobject.optJSONObject("data");
        // The request counts as a success only with a "true" status and a data object; otherwise
        // the server's auth code and message go to the auth dialog.
        if (jsonobject.optString("status").equals("true") && data != null) {
            // The link is loaded as given; an absent link gives an empty string.
            webView.loadUrl(data.optString("link"));
        } else {
            AppExtensions.showAuthDialog(this, jsonobject.optString("auth_code"), jsonobject.optString("message"), false);
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        swipeRefreshLayout.setRefreshing(false);
        AppExtensions.showToast(this, jsonstring);
    }

    /** The page's bridge (window.Android): a highlight keeps the page (HtmlTbale). */
    public static final class ConceptNewActivityHandler {
        public final Concept_newActivity activity;

        public ConceptNewActivityHandler(Concept_newActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void saveHtml(String html, String selectedText) {
            // @JavascriptInterface methods run on a WebView thread, not the main thread, so no
            // views are touched here, and the save runs on a new thread of its own.
            activity.highlight = selectedText;
            new Thread(new SaveHtmlRunnable(this, html)).start();
        }
    }

    /** Keeps the page in the app, applies the theme and lets it highlight a selection once loaded. */
    private static final class ConceptPageClient extends WebViewClient {
        private final Concept_newActivity activity;

        ConceptPageClient(Concept_newActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A new document drops earlier styling and listeners, so the theme and the script are
            // applied again after every load, including refreshes.
            activity.applyTheme(view, activity.themeColor);
            // On each touchend with a non-empty selection, the script wraps the selection in a
            // mark element. A selection that crosses element edges makes surroundContents throw,
            // and nothing is saved. Otherwise the selection is cleared, and the whole document
            // with its new mark goes to the bridge.
            view.evaluateJavascript(HIGHLIGHT_SCRIPT, null);
        }
    }

    /** A file input of the page opens the file chooser; its pick comes back to FileChooserCallback. */
    private static final class ConceptChromeClient extends WebChromeClient {
        private final Concept_newActivity activity;

        ConceptChromeClient(Concept_newActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Kept for FileChooserCallback, which delivers the pick.
            activity.filePathCallback = callback;
            activity.requestCode = 100;
            // Returning true claims the request, so WebView waits for the kept callback to be
            // called and takes no further file picks until then.
            activity.fileChooser.launch(params.createIntent());
            return true;
        }
    }

    /** Searches the selected text on the web. */
    private static final class WebSearchClickListener implements View.OnClickListener {
        private final Concept_newActivity activity;

        WebSearchClickListener(Concept_newActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // The selection is read from the page at tap time, separately from the stored
            // highlight; the result arrives in SelectionCallback.
            activity.webView.evaluateJavascript("window.getSelection().toString()", new SelectionCallback(activity));
        }
    }

    /** Opens the web search of the selection, when there is one. */
    private static final class SelectionCallback implements ValueCallback<String> {
        private final Concept_newActivity activity;

        SelectionCallback(Concept_newActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceiveValue(String value) {
            // The script's value comes back as a JSON string literal.
            String query = value == null || value.equals("null") ? "" : value.replaceAll("^\"|\"$", "");
            // E.g. selecting cell wall returns that text wrapped in quotes, which the pattern
            // strips. An empty selection returns two quotes, which strip to empty, and null or
            // "null" also give empty, so no search starts.
            if (!query.trim().isEmpty()) {
                activity.runOnUiThread(new GoogleSearchRunnable(activity, query));
            }
        }
    }
}
