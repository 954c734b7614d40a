/*
 * Shows a paged list of live classes from the get_live_videos endpoint, with swipe-to-refresh and
 * a load-more callback registered through setOnReachedBottomListener. loadLiveClasses starts over
 * at page 1 and LoadMoreAction asks for the next page. NetworkCall then calls back into getAPIB to
 * build the encrypted request, and into SuccessCallBack or ErrorCallBack with the result. The
 * fields page, items and canLoadMore are shared by all of these: page is read when the request is
 * built, items gathers every page received, and canLoadMore blocks a second load-more request
 * while one is outstanding. onCreateView must run first, because each of these paths uses the
 * views and the presenter it assigns.
 */
package app.course.liveclasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.home.liveclasses.LiveClassesData;

import app.databinding.LiveClassFragmentBinding;
import app.databinding.NoDataBinding;
import app.liveclass.click.LiveClassAdapter;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import app.network.api.ApiService;
import app.network.api.NetworkCall;


import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import app.extensions.AppExtensions;

public final class LiveClassFragment2 extends Fragment
        implements NetworkCall.ApiCallback {

    public LiveClassFragmentBinding binding;
    public LiveClassAdapter adapter;

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public ProgressBar progressBar;
    public NetworkCall presenter;
    public SwipeRefreshLayout swipeRefresh;

    public static final int TAB_POSITION = 0;
    /**
     * Number of the page most recently requested, starting at 1; LoadMoreAction raises it before
     * sending, and a failed or non-true response for a later page lowers it again, e.g. 2 goes
     * back to 1.
     */
    public int page = 1;
    /**
     * Every Datum received since the last reset, in arrival order; loadLiveClasses empties it and
     * onDestroy clears it.
     */
    public final List<Datum> items = new ArrayList<>();
    /**
     * Load-more guard: LoadMoreAction sets it false when it sends, and it becomes true again
     * through loadLiveClasses, a true status in SuccessCallBack, or ErrorCallBack.
     */
    public boolean canLoadMore = true;
    public Map<Integer,View> cachedViews = new LinkedHashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Inflated from the fragment's own getLayoutInflater() rather than the inflater parameter
        // and attached to no parent; the root is returned at the end for the framework to attach.
        binding = LiveClassFragmentBinding.inflate(getLayoutInflater());

        recyclerView = binding.list;
        progressBar = binding.progress;
        emptyView = binding.noData.noDataFoundRL;
        swipeRefresh = binding.swipeContainer;

        adapter = new LiveClassAdapter(requireActivity(), 2);
        recyclerView.setAdapter(adapter);

        // The presenter reports back to this fragment through getAPIB, SuccessCallBack and
        // ErrorCallBack below.
        presenter = new NetworkCall(this, requireActivity());

        // Must come after presenter and swipeRefresh are assigned, since loadLiveClasses uses
        // both.
        loadLiveClasses();
        swipeRefresh.setOnRefreshListener(new FragmentRefreshListener(this));

       LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
        // LoadMoreAction is an inner class so that it can read and change page and canLoadMore
        // directly.
        AppExtensions.setOnReachedBottomListener(recyclerView, new LoadMoreAction());

        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it before the view hierarchy
        // goes away.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        cachedViews.clear();
    }

    @Override
   public void onDestroy() {
     // items outlives the view, since onDestroyView leaves it, so it is cleared only when the
     // fragment itself is destroyed.
     items.clear();
     super.onDestroy();
    }


    public final void loadLiveClasses() {
        // Paging state is reset only when online, so an offline refresh keeps the current list and
        // page.
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            canLoadMore = true;
            items.clear();
            page = 1;
            // Sends the page-1 request, since getAPIB reads page, which was just set to 1; the
            // third argument is true here and false in LoadMoreAction.
            presenter.callApi("https://service.example/index.php/api/course/get_live_videos", "", true, false);
        } else {
            // Stops the refresh spinner here because no callback will arrive to stop it.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            AppExtensions.showToast(requireActivity(), requireActivity().getResources().getString(R.string.no_internet_connection));
        }
    }

    /**
     * Kotlin no-argument function object; invoke returns Unit whether or not a request was sent.
     */
    private   class LoadMoreAction extends Lambda implements Function0 {

        LoadMoreAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            // If a request is already out, the call does nothing and page stays unchanged.
            if (canLoadMore) {
                canLoadMore = false;
                progressBar.setVisibility(View.VISIBLE);
                // page is raised before callApi because getAPIB reads it to fill the request, e.g.
                // page 1 becomes 2 and the request carries "2".
                page++;
                presenter.callApi("https://service.example/index.php/api/course/get_live_videos", "", false, false);

            }
            return Unit.INSTANCE;
        }

    }
    @Override
    public Call<String> getAPIB(String apitype, String typeApi, ApiService service) {
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        Intrinsics.checkNotNullParameter(service, "service");

        if (Intrinsics.areEqual(apitype, "https://service.example/index.php/api/course/get_live_videos")) {
            EncryptionData getcoursedata = new EncryptionData();
            getcoursedata.setPage(page + "");
            getcoursedata.setType("2");
            getcoursedata.setRevert_api("");

            Gson gson = new Gson();
            String getcoursedatadoseStrScr = gson.toJson(getcoursedata);
            String getcoursedatadoseStr = EncryptionUtil.encrypt(getcoursedatadoseStrScr);

            // Throws if encrypt returned null, so no request is built from a null body.
            Intrinsics.checkNotNullExpressionValue(getcoursedatadoseStr, "getcoursedatadoseStrScr");

            return service.getLiveVideos(getcoursedatadoseStr);

        }
        return null;

    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apitype, String typeApi, boolean b) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");

        if (Intrinsics.areEqual(apitype, "https://service.example/index.php/api/course/get_live_videos")) {
            try {
                // getString throws if status is missing, which lands in the catch below; the
                // comparison ignores case.
                String successStatus = jsonstring.getString("status");
                if (successStatus.equalsIgnoreCase("true")) {
                    //parse data using gson
                    Gson gson = new Gson();
                    LiveClassesData liveClasses = gson.fromJson(jsonstring.toString(), LiveClassesData.class);
                    List<Datum> data = liveClasses.getData();
                    if (data != null) {
                        // Each received page is appended before anything is shown, so items stays
                        // the full list across pages.
                        items.addAll(data);
                        // On page 1 the parsed list is submitted directly; an empty first page
                        // leaves the adapter and the empty view as they were.
                        if (page == 1) {
                            if (!liveClasses.getData().isEmpty()) {
                                if (emptyView.getVisibility() == View.VISIBLE) {
                                    emptyView.setVisibility(View.GONE);
                                }
                                adapter.submitList(data);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (!liveClasses.getData().isEmpty()) {
                                // Later pages submit a fresh copy of all of items rather than
                                // items itself, e.g. 20 earlier rows plus 20 new ones give a
                                // 40-row list.
                                List<Datum> dataList = new ArrayList<>();
                                dataList.addAll(items);
                                adapter.submitList(dataList);
                            }
                        }
                    }

                    // Set again for any true status, even when data is null.
                    canLoadMore = true;
                } else {
                    // A non-true status for a later page undoes LoadMoreAction's increment, so the
                    // next attempt asks for the same page.
                    if (page > 1) {
                        progressBar.setVisibility(View.GONE);
                        --page;
                    } else {
                        // On page 1 the list is emptied and the empty view shows the
                        // no-completed-class message.
                        emptyView.setVisibility(View.VISIBLE);
                        NoDataBinding inner = binding.noData;

                       TextView tvNoDataMessage = inner != null ? inner.noDataMessage : null;
                        if (tvNoDataMessage != null) {
                            tvNoDataMessage.setText(requireContext().getResources().getString(R.string.no_completed_class_found));
                        }
                        adapter.submitList((List) EmptyList.INSTANCE);
                    }
                    // The auth dialog appears only when auth_code is present and non-empty;
                    // getString("message") throws if message is absent, and the catch takes that.
                    if (jsonstring.has("auth_code") && !AppExtensions.isEmptyText(jsonstring.getString("auth_code"))) {

                        String my_code = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                        AppExtensions.showAuthDialog(getContext(), my_code, jsonstring.getString("message"), false);

                    }
                }
            } catch (Exception e) {
                // Parse and JSON errors are only printed.
                e.printStackTrace();
            }  finally {
                // Runs on every outcome, including exceptions, so a swipe-refresh spinner always
                // stops.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apitype, String typeApi) {
        Intrinsics.checkNotNullParameter(jsonstring, "jsonstring");
        Intrinsics.checkNotNullParameter(apitype, "apitype");
        Intrinsics.checkNotNullParameter(typeApi, "typeApi");
        // A failed request for this endpoint rolls back a later page and allows another load
        // attempt.
        if (Intrinsics.areEqual(apitype, "https://service.example/index.php/api/course/get_live_videos")) {
            if (page > 1) {
                // Hides the bar that LoadMoreAction showed for a later page.
                progressBar.setVisibility(View.GONE);
                --page;
            }
            canLoadMore = true;
            // As in SuccessCallBack's finally block, the refresh spinner stops after a failure for
            // this endpoint.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }
}
