/*
 * Fills in SuggestedListActivity's hooks for videos: the title, a LiveClassAdapter, a refresh
 * listener, the suggested-videos request, and parsing of the reply's data array into Datum rows.
 */
package com.myapp.android.liveClass.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.liveTest.activity.SuggestedListActivity;

import org.json.JSONArray;

import java.util.Arrays;

import app.liveclass.click.LiveClassAdapter;
import app.liveclass.tab.SuggestedVideosRefreshListener;
import app.network.api.ApiService;
import retrofit2.Call;

/** Home tab 4: the videos suggested to the user (course/get_suggested_videos), played as class rows play. */
public final class SuggestedVideosActivity extends SuggestedListActivity {

    private LiveClassAdapter adapter;

    @Override
    protected int titleRes() {
        return R.string.suggested_videos;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Kept in a field because show submits lists to it. The base onCreate calls this before
        // any reply can arrive.
        adapter = new LiveClassAdapter(this, 2);
        return adapter;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new SuggestedVideosRefreshListener(this);
    }

    /**
     * A public entry point for SuggestedVideosRefreshListener, which sits in another package and
     * so cannot call the protected load.
     */
    public void loadSuggestedVideos() {
        load();
    }

    @Override
    protected Call<String> request(ApiService service, String body) {
        return service.getSuggestedVideos(body);
    }

    @Override
    protected int show(JSONArray items) {
        // Gson maps each JSON object onto Datum by field name and @SerializedName. The returned
        // length lets the base class show its empty view when it is zero.
        Datum[] videos = new Gson().fromJson(items.toString(), Datum[].class);
        adapter.submitList(Arrays.asList(videos));
        return videos.length;
    }
}
