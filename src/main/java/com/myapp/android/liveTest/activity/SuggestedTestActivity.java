package com.myapp.android.liveTest.activity;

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
import com.myapp.android.home.livetest.LiveTestData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.extensions.AppExtensions;
import app.livetest.adapter.LiveTestAdapter;
import app.livetest.listener.SuggestedTestRefreshListener;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * Home tab 6: the tests suggested to the user (course/get_suggested_tests for the tab's
 * revert_api), each one practised through its instructions.
 */
public final class SuggestedTestActivity extends MyAppBaseActivity implements NetworkCall.ApiCallback {

    public static final int REQUEST_CODE = 6;
    private static final String SUGGESTED_TESTS = "https://api.example/index.php/api/course/get_suggested_tests";

    private SwipeRefreshLayout swipeRefresh;
    private View noData;
    private LiveTestAdapter adapter;
    private NetworkCall networkCall;
    private String revertApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested);
        ((TextView) findViewById(R.id.toolbarTitleTV)).setText(R.string.suggested_tests);
        findViewById(R.id.image_back).setOnClickListener(new FinishClickListener(this));
        revertApi = getIntent().getStringExtra("revert_api");
        swipeRefresh = findViewById(R.id.swipe_container);
        noData = findViewById(R.id.noDataFoundLayout);
        RecyclerView list = findViewById(R.id.liveclass);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveTestAdapter(this, 3);
        list.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SuggestedTestRefreshListener(this));
        networkCall = new NetworkCall(this, this);
        refreshData();
    }

    public void refreshData() {
        if (AppUtils.isNetworkAvailable(this)) {
            networkCall.callApi(SUGGESTED_TESTS, "", false, false);
        } else {
            swipeRefresh.setRefreshing(false);
            AppExtensions.showToast(this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        data.setRevert_api(revertApi == null ? "" : revertApi);
        return service.getSuggestedTests(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apiType, String typeApi, boolean showProgress)
            throws JSONException {
        swipeRefresh.setRefreshing(false);
        if (jsonstring.optString("status").equals("true")) {
            LiveTestData[] tests = new Gson().fromJson(jsonstring.getJSONArray("data").toString(), LiveTestData[].class);
            adapter.submitList(Arrays.asList(tests));
            noData.setVisibility(tests.length == 0 ? View.VISIBLE : View.GONE);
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

    /** The back arrow closes the screen. */
    public static final class FinishClickListener implements View.OnClickListener {
        private final android.app.Activity activity;

        public FinishClickListener(android.app.Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
}
