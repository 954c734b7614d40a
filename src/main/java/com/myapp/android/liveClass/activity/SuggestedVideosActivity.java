package com.myapp.android.liveClass.activity;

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
import com.myapp.android.home.liveclasses.Datum;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.extensions.AppExtensions;
import app.liveclass.click.LiveClassAdapter;
import app.liveclass.tab.SuggestedVideosRefreshListener;
import com.myapp.android.liveTest.activity.SuggestedTestActivity;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * Home tab 4: the videos suggested to the user (course/get_suggested_videos for the tab's
 * revert_api), each one played as a class row plays it.
 */
public final class SuggestedVideosActivity extends MyAppBaseActivity implements NetworkCall.ApiCallback {

    private static final String SUGGESTED_VIDEOS = "https://api.example/index.php/api/course/get_suggested_videos";

    private SwipeRefreshLayout swipeRefresh;
    private View noData;
    private LiveClassAdapter adapter;
    private NetworkCall networkCall;
    private String revertApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested);
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(R.string.suggested_videos);
        findViewById(R.id.image_back).setOnClickListener(new SuggestedTestActivity.FinishClickListener(this));
        revertApi = getIntent().getStringExtra("revert_api");
        swipeRefresh = findViewById(R.id.swipe_container);
        noData = findViewById(R.id.noDataFoundLayout);
        RecyclerView list = findViewById(R.id.liveclass);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveClassAdapter(this, 2);
        list.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SuggestedVideosRefreshListener(this));
        networkCall = new NetworkCall(this, this);
        loadSuggestedVideos();
    }

    public void loadSuggestedVideos() {
        if (AppUtils.isNetworkAvailable(this)) {
            networkCall.callApi(SUGGESTED_VIDEOS, "", false, false);
        } else {
            swipeRefresh.setRefreshing(false);
            AppExtensions.showToast(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        data.setRevert_api(revertApi == null ? "" : revertApi);
        return service.getSuggestedVideos(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apiType, String typeApi, boolean showProgress)
            throws JSONException {
        swipeRefresh.setRefreshing(false);
        if (jsonstring.optString("status").equals("true")) {
            Datum[] videos = new Gson().fromJson(jsonstring.getJSONArray("data").toString(), Datum[].class);
            adapter.submitList(Arrays.asList(videos));
            noData.setVisibility(videos.length == 0 ? View.VISIBLE : View.GONE);
        } else {
            ((TextView) findViewById(R.id.noDataMessage)).setText(jsonstring.optString("message"));
            noData.setVisibility(View.VISIBLE);
            if (!AppExtensions.isEmptyText(jsonstring.optString("auth_code"))) {
                AppExtensions.showAuthDialog(this, jsonstring.optString("auth_code"), jsonstring.optString("message"), false);
            }
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        swipeRefresh.setRefreshing(false);
        AppExtensions.showToast(this, jsonstring);
    }
}
