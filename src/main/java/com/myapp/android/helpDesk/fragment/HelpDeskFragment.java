/*
 * Lists the user's help desk queries page by page from the get_my_queries endpoint, with pull to
 * refresh, a button to add a query and a tap to open a query's replies. getQuery starts a request,
 * and getAPIB puts mPage into an encrypted body. SuccessCallBack appends each non-empty page to
 * allQuery and submits a copy to the adapter, or else shows the empty state. Scrolling to the end
 * raises mPage and requests again, refresh resets the page state and reloads, and ErrorCallBack
 * steps mPage back. The loading, isPaginationAvailable and status flags are shared by these paths;
 * they keep scroll requests from overlapping and decide what an empty page shows.
 */
package com.myapp.android.helpDesk.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.helpDesk.QueryClickListener;
import com.myapp.android.helpDesk.adapter.HelpDeskAdapter;
import com.myapp.android.helpDesk.model.HelpDesk;

import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import app.databinding.DescRefreshBinding;
import app.databinding.RecyclerFeedBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.extensions.AppExtensions;


public final class HelpDeskFragment extends Fragment implements NetworkCall.ApiCallback, QueryClickListener {
    private RecyclerFeedBinding _binding;
    public NetworkCall networkCall;
    /**
     * The page number sent to get_my_queries, starting at 1. It goes up by one for each further page
     * requested by scrolling to the end, goes back if that request fails, and is reset to 1 on refresh.
     */
    private int mPage = 1;
    /**
     * True from the moment a list request starts until its get_my_queries success or error
     * callback; while it is true, scrolling requests no page.
     */
    private boolean loading;
    /**
     * Set false by an empty page so scrolling stops asking for more, and set true again by any
     * non-empty page.
     */
    private boolean isPaginationAvailable = true;
    /**
     * Every query loaded since the last refresh, in page order.
     */
    private final List<HelpDesk> allQuery = new ArrayList<>();
    /**
     * True when the pending request came from scrolling and false after a refresh; it decides
     * whether an empty page shows the empty state or keeps the list visible.
     */
    private boolean status;
    public HelpDeskAdapter helpDeskAdapter;

    public HelpDeskFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNetworkCall(new NetworkCall(this, getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives until onDestroy, so a view recreated before then reuses it and does
        // not reload.
        if (_binding == null) {
            View view = inflater.inflate(R.layout.fragment_help_desk, container, false);
            // Binds the layout's views by hand; a missing one is reported by its resource name
            int missingId = R.id.add_help_desk;
            FloatingActionButton fab = view.findViewById(R.id.add_help_desk);
            if (fab != null) {
                // The root is also the nested scroll view, so it is passed twice to the binding.
                NestedScrollView nestedScroll = (NestedScrollView) view;
                missingId = R.id.noDataFound;
                View noDataView = view.findViewById(R.id.noDataFound);
                if (noDataView != null) {
                    DescRefreshBinding emptyState = DescRefreshBinding.bind(noDataView);
                    missingId = R.id.pullto_referesh;
                    SwipeRefreshLayout refreshLayout = view.findViewById(R.id.pullto_referesh);
                    if (refreshLayout != null) {
                        missingId = R.id.rv_query;
                        RecyclerView recycler = view.findViewById(R.id.rv_query);
                        if (recycler != null) {
                            _binding = new RecyclerFeedBinding(nestedScroll, fab, nestedScroll, emptyState,
                                    refreshLayout, recycler);
                            // The first page is requested before the adapter is created;
                            // setQueryAdapter also empties allQuery.
                            getQuery(false);
                            setQueryAdapter();
                            return _binding.root;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return _binding.root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the add-query screen.
        getBinding().fab.setOnClickListener(it ->
                Navigation.findNavController(it).navigate(R.id.action_helpDeskFragment_to_addHelpDeskFragment, null));
        getBinding().emptyState.descText.setText("When you get Query, they\u2019ll show up here");
        // Loads the next page once the list is scrolled down to its end
        getBinding().nestedScroll.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // The last child of the scroll view holds the content, and its height minus
                    // the viewport height is the largest scroll offset. With content 3000 px tall
                    // and a 1200 px viewport, a downward scroll that reaches 1800 or more counts
                    // as the end.
                    if (v.getChildAt(v.getChildCount() - 1) != null) {
                        if (scrollY >= v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()
                                && scrollY > oldScrollY) {
                            // No further page is requested while a request is still in flight.
                            if (isPaginationAvailable && !loading) {
                                // mPage is raised before the request because getAPIB reads it to
                                // build the body.
                                mPage++;
                                status = true;
                                getQuery(false);
                            }
                        }
                    }
                });
        getBinding().refreshLayout.setOnRefreshListener(() -> {
            // Resets to page 1 and clears allQuery; the adapter keeps showing the old list until
            // the new first page arrives.
            initialState();
            status = false;
            getQuery(false);
            // The refresh spinner is hidden at once rather than when the reply arrives.
            getBinding().refreshLayout.setRefreshing(false);
        });

        getBinding().recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down hides the add button; any other scroll, including a dy of zero,
                // shows it.
                if (dy > 0) {
                    getBinding().fab.hide();
                } else {
                    getBinding().fab.show();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String whichApiCall, String data, boolean fromCache)
            throws JSONException {
        // loading is cleared for every list reply, even one with a null body, so pagination is not
        // left blocked.
        if ("https://api.helpdesk.example/index.php/api/help_desk/get_my_queries".equals(whichApiCall)) {
            loading = false;
        }
        if ("https://api.helpdesk.example/index.php/api/help_desk/get_my_queries".equals(whichApiCall)
                && jsonstring != null) {
            if (jsonstring.optString("status").equals("true")) {
                JSONArray array = jsonstring.getJSONArray("data");
                if (array.length() > 0) {
                    isPaginationAvailable = true;
                    getBinding().emptyState.rootLayout.setVisibility(View.GONE);
                    getBinding().recycler.setVisibility(View.VISIBLE);
                    Type listType = new TypeToken<ArrayList<HelpDesk>>() {
                    }.getType();
                    // Gson maps the data array onto HelpDesk objects through the TypeToken's
                    // generic list type.
                    List<HelpDesk> query = new Gson().fromJson(array.toString(), listType);
                    allQuery.addAll(query);
                    // A copy is passed, so the adapter sees the added page as a new list.
                    getHelpDeskAdapter().submitList(new ArrayList<>(allQuery));
                } else {
                    // An empty page stops pagination until a non-empty page arrives.
                    isPaginationAvailable = false;
                    // On a first load or a refresh, an empty page means there are no queries at
                    // all, so the empty state replaces the list. After a scroll, the loaded list
                    // stays; for example, if page 3 comes back empty, mPage stays 3 and pages 1
                    // and 2 remain shown.
                    if (!status) {
                        getBinding().emptyState.rootLayout.setVisibility(View.VISIBLE);
                        getBinding().emptyState.descText.setText("When you get Query, they\u2019ll show up here");
                        getBinding().recycler.setVisibility(View.GONE);
                    } else {
                        getBinding().emptyState.rootLayout.setVisibility(View.GONE);
                        getBinding().recycler.setVisibility(View.VISIBLE);
                    }
                }
            } else if (jsonstring.optString("status").equals("false")) {
                // auth_code is optional, but message is read with getString, which throws
                // JSONException if it is absent.
                String authCode = jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "";
                AppExtensions.showAuthDialog(getContext(), authCode, jsonstring.getString("message"), false);
            }
        }
    }

    @Override
    public Call<String> getAPIB(String Url, String Data, ApiService getway) {
        // Only the get_my_queries URL is served; any other URL throws.
        if (!"https://api.helpdesk.example/index.php/api/help_desk/get_my_queries".equals(Url)) {
            throw new NullPointerException();
        }
        EncryptionData data = new EncryptionData();
        // The page is sent as text, for example 2 after one scroll to the end, inside a Gson JSON
        // body that is encrypted for getMyQueries.
        data.setPage(String.valueOf(mPage));
        return getway.getMyQueries(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void ErrorCallBack(String err, String whichApiCall, String data) {
        if ("https://api.helpdesk.example/index.php/api/help_desk/get_my_queries".equals(whichApiCall)) {
            loading = false;
            // Steps the page back so the next scroll asks for the same page again; page 1 is never
            // lowered.
            if (mPage > 1) {
                mPage--;
            }
        }
        // The error text is shown for every failed call, not only list requests.
        AppExtensions.showToast(getContext(), err, 0);
    }

    @Override
    public void onClickQuery(HelpDesk query) {
        // The reply screen receives the query's id, title, time and close date under these keys.
        Bundle bundle = new Bundle();
        bundle.putString("query_id", query.getId());
        bundle.putString("title", query.getTitle());
        bundle.putString("time", query.getTime());
        bundle.putString("close_date", query.getCloseDate());
        NavHostFragment.findNavController(this).navigate(R.id.action_helpDeskFragment_to_helpDeskReplyFragment, bundle);
    }

    private void initialState() {
        mPage = 1;
        loading = true;
        allQuery.clear();
    }

    /**
     * Creates the adapter, attaches it to the list, registers this fragment for taps and empties
     * allQuery.
     */
    private void setQueryAdapter() {
        Context context = requireContext();
        setHelpDeskAdapter(new HelpDeskAdapter(context));
        getBinding().recycler.setAdapter(getHelpDeskAdapter());
        getHelpDeskAdapter().setClickListener(this);
        allQuery.clear();
    }

    private void getQuery(boolean progress) {
        // Does nothing if onCreate has not set networkCall; otherwise it marks a request as in
        // flight before starting it, and progress is passed on as the third callApi argument.
        if (networkCall != null) {
            loading = true;
            getNetworkCall().callApi("https://api.helpdesk.example/index.php/api/help_desk/get_my_queries", "",
                    progress, false);
        }
    }

    public final List<HelpDesk> getAllQuery() {
        return allQuery;
    }

    public final RecyclerFeedBinding getBinding() {
        return _binding;
    }

    public final HelpDeskAdapter getHelpDeskAdapter() {
        // Throws if setQueryAdapter has not run yet.
        if (helpDeskAdapter == null) {
            throw new IllegalStateException("lateinit property helpDeskAdapter has not been initialized");
        }
        return helpDeskAdapter;
    }

    public final NetworkCall getNetworkCall() {
        if (networkCall == null) {
            throw new IllegalStateException("lateinit property networkCall has not been initialized");
        }
        return networkCall;
    }

    public final boolean getStatus() {
        return status;
    }

    public final RecyclerFeedBinding get_binding() {
        return _binding;
    }

    public final void setHelpDeskAdapter(HelpDeskAdapter helpDeskAdapter) {
        this.helpDeskAdapter = helpDeskAdapter;
    }

    public final void setNetworkCall(NetworkCall networkCall) {
        this.networkCall = networkCall;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final void set_binding(RecyclerFeedBinding binding) {
        _binding = binding;
    }
}
