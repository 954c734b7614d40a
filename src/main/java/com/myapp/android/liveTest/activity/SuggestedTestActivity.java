/*
 * Supplies the hooks that SuggestedListActivity calls for the suggested-tests list: the title, the
 * adapter, a refresh listener, the API call, and the parsing of the reply's item array. show
 * writes into the adapter that createAdapter stored in a field, so createAdapter must have run
 * before any reply is shown.
 */
package com.myapp.android.liveTest.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.home.livetest.LiveTestData;

import org.json.JSONArray;

import java.util.Arrays;

import app.livetest.adapter.LiveTestAdapter;
import app.livetest.listener.SuggestedTestRefreshListener;
import app.network.api.ApiService;
import retrofit2.Call;

/** Home tab 6: the tests suggested to the user (course/get_suggested_tests), each one practised. */
public final class SuggestedTestActivity extends SuggestedListActivity {

    public static final int REQUEST_CODE = 6;

    /**
     * Set by createAdapter and read by show. It is null until createAdapter runs.
     */
    private LiveTestAdapter adapter;

    @Override
    protected int titleRes() {
        return R.string.suggested_tests;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new LiveTestAdapter(this, 3);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SuggestedTestRefreshListener(this);
    }

    /**
     * A public wrapper over the inherited load(), so code outside the class can ask for a reload.
     */
    public void refreshData() {
        load();
    }

    @Override
    protected Call<String> request(ApiService service, String body) {
        return service.getSuggestedTests(body);
    }

    @Override
    protected int show(JSONArray items) {
        // Gson turns the array's JSON text straight into LiveTestData objects. An empty array
        // gives no items and a count of 0.
        LiveTestData[] tests = new Gson().fromJson(items.toString(), LiveTestData[].class);
        adapter.submitList(Arrays.asList(tests));
        // The count is the number of parsed tests, for example 4 for a four-element array.
        return tests.length;
    }
}
