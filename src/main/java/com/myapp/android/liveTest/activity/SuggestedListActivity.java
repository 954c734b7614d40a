/*
 * A template for suggestion screens. onCreate sets up the title, list and pull-to-refresh from the
 * subclass hooks, then load starts a NetworkCall. NetworkCall calls back getAPIB, which builds the
 * encrypted body and lets the subclass's request pick the endpoint. A successful reply hands its
 * data array to show, and the count that show returns decides whether the empty view appears.
 */
package com.myapp.android.liveTest.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.encryptionModel.EncryptionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.extensions.AppExtensions;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * A home tab's suggestions for its revert_api (extra "revert_api"), as a list with
 * pull-to-refresh: SuggestedVideosActivity and SuggestedTestActivity.
 */
public abstract class SuggestedListActivity extends MyAppBaseActivity implements NetworkCall.ApiCallback {

    private SwipeRefreshLayout swipeRefresh;
    private View noData;
    private NetworkCall networkCall;
    /**
     * Taken from the "revert_api" extra and may be null.
     */
    private String revertApi;

    protected abstract int titleRes();

    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract SwipeRefreshLayout.OnRefreshListener refreshListener();

    protected abstract Call<String> request(ApiService service, String body);

    /** Shows the items of the reply; returns how many there are. */
    protected abstract int show(JSONArray items);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested);
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(titleRes());
        findViewById(R.id.image_back).setOnClickListener(new FinishClickListener(this));
        revertApi = getIntent().getStringExtra("revert_api");
        swipeRefresh = findViewById(R.id.swipe_container);
        noData = findViewById(R.id.noDataFoundLayout);
        RecyclerView list = findViewById(R.id.liveclass);
        list.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter runs before the first load, so a subclass's show can rely on the adapter
        // it made.
        list.setAdapter(createAdapter());
        swipeRefresh.setOnRefreshListener(refreshListener());
        networkCall = new NetworkCall(this, this);
        // The first fetch starts as the screen is created, and later ones come from the refresh
        // listener.
        load();
    }

    protected final void load() {
        if (AppUtils.isNetworkAvailable(this)) {
            networkCall.callApi("suggested", "", false, false);
        } else {
            // Without a network the refresh spinner is stopped so it does not keep spinning, and
            // only a toast is shown.
            swipeRefresh.setRefreshing(false);
            AppExtensions.showToast(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        // A missing extra is sent as an empty revert_api rather than null.
        data.setRevert_api(revertApi == null ? "" : revertApi);
        return request(service, EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apiType, String typeApi, boolean showProgress)
            throws JSONException {
        // The spinner stops on every reply, whether it succeeded or not.
        swipeRefresh.setRefreshing(false);
        if (jsonstring.optString("status").equals("true")) {
            // getJSONArray throws JSONException when "data" is missing or is not an array. When
            // show returns 0, the empty view is shown over the list.
            noData.setVisibility(show(jsonstring.getJSONArray("data")) == 0 ? View.VISIBLE : View.GONE);
        } else {
            ((TextView) findViewById(R.id.noDataMessage)).setText(jsonstring.optString("message"));
            // On failure the server message goes into the empty view, which is shown whatever the
            // list held before.
            noData.setVisibility(View.VISIBLE);
            // The auth dialog is raised only when auth_code is non-empty.
            if (!AppExtensions.isEmptyText(jsonstring.optString("auth_code"))) {
                AppExtensions.showAuthDialog(this, jsonstring.optString("auth_code"), jsonstring.optString("message"), false);
            }
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        // A network error stops the spinner and shows its text as a toast, but leaves the list and
        // the empty view as they were.
        swipeRefresh.setRefreshing(false);
        AppExtensions.showToast(this, jsonstring);
    }

    /** The back arrow closes the screen. */
    static final class FinishClickListener implements View.OnClickListener {
        private final Activity activity;

        FinishClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
}
