/*
 * Shows the reply thread of one help-desk query and lets the user post a new reply. Query id,
 * title, time and close date come from the fragment arguments in onCreate. onViewCreated fills the
 * header, attaches the reply adapter and starts loading existing replies. Loading and sending each
 * pass an endpoint string to NetworkCall. getAPIB matches the same string to build the request,
 * and SuccessCallBack matches it to route the response. allReply mirrors the list last given to
 * the adapter, so a sent reply can be appended on the spot.
 */
package com.myapp.android.helpDesk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.helpDesk.adapter.HelpDeskReplyAdapter;
import com.myapp.android.helpDesk.model.HelpDeskReply;


import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import app.databinding.CommentsBinding;

import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.extensions.AppExtensions;

/**
 * Implements NetworkCall.ApiCallback and hands itself to NetworkCall in onCreate, so building
 * requests and handling responses both happen in this class.
 */
public final class HelpDeskReplyFragment extends Fragment implements NetworkCall.ApiCallback {
    /**
     * Non-null only from onCreateView until onDestroy; read it through getBinding, which throws
     * outside that window.
     */
    private CommentsBinding _binding;

    private String queryid = "";
    public NetworkCall networkCall;
    private String title = "";
    private String time = "";
    /**
     * An empty value or "0" means the query is still open; any other value makes the send button
     * refuse to submit.
     */
    private String closeDate = "";

    public HelpDeskReplyAdapter replyAdapter;
    /**
     * Holds the replies currently shown, so a newly sent reply can be appended without fetching
     * the thread again.
     */
    private final List<HelpDeskReply> allReply = new ArrayList<>();

    public HelpDeskReplyFragment() {
        super();
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroy.
     */
    public final CommentsBinding getBinding() {
        CommentsBinding binding = _binding;
        if (binding == null) {
            throw new NullPointerException();
        }
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // String.valueOf turns a missing argument into the text "null" rather than null, so
            // these fields are never null.
            queryid = String.valueOf(arguments.getString("query_id"));
            title = String.valueOf(arguments.getString("title"));
            time = String.valueOf(arguments.getString("time"));
            // Defaults to "0" when the key is absent, which the send check treats as an open
            // query.
            closeDate = arguments.getString("close_date", "0").toString();
        }
        // Must exist before onViewCreated, because getQueryReply and submitQueryReply skip the
        // call while networkCall is null.
        setNetworkCall(new NetworkCall(this, requireContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = CommentsBinding.inflate(inflater, container, false);
        return getBinding().root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setReply must run before the load, because SuccessCallBack reads the adapter through
        // getReplyAdapter, which throws until an adapter is set.
        setQueryData();
        setReply();
        getQueryReply(true);

        getBinding().sendIcon.setOnClickListener(v -> {
            // Whitespace is trimmed first, so a message of only spaces counts as empty and shows a
            // toast.
            if (StringsKt.trim(getBinding().etMessage.getText()).toString().length() == 0) {
                AppExtensions.showToast(requireContext(), "Enter Message", 1);
            } else if (closeDate.length() != 0 && !closeDate.equals("0")) {
                AppExtensions.showToast(requireActivity(), "Your Query has been Resolved.");
            } else {
                submitQueryReply();
            }
        });
    }

    /**
     * The endpoint string doubles as the api name that getAPIB and SuccessCallBack compare
     * against; the caller's isLoader flag is passed through unchanged.
     */
    private void getQueryReply(boolean isLoader) {
        if (networkCall != null) {
            getNetworkCall().callApi(
                    "https://api.support.example/index.php/api/help_desk/get_query_replies",
                    "",
                    isLoader,
                    false
            );
        }
    }

    /**
     * The message is not passed here; getAPIB reads it from etMessage when the request is built.
     */
    private void submitQueryReply() {
        if (networkCall != null) {
            getNetworkCall().callApi(
                    "https://api.support.example/index.php/api/help_desk/submit_query_reply",
                    "",
                    false,
                    false
            );
        }
    }

    private void setReply() {
        setReplyAdapter(new HelpDeskReplyAdapter(requireContext()));
        getBinding().rvQuery.setAdapter(getReplyAdapter());
        getBinding().rvQuery.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    private void setQueryData() {
        getBinding().queryTitle.setText(title);
        getBinding().queryTime.setText(getDate(time));
    }

    /**
     * Expects time as a decimal count of seconds, otherwise Long.parseLong throws
     * NumberFormatException. For example, "1700000000" becomes 1700000000000 ms and is formatted
     * in the default time zone and locale before AppUtils.changeAMPM adjusts the text.
     */
    private String getDate(String time) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(now.getTimeInMillis()));
        return AppUtils.changeAMPM(
                new SimpleDateFormat(
                        "dd MMM yyyy hh:mm a",
                        Locale.getDefault()
                ).format(new Date(
                        Long.parseLong(time) * 1000
                ))
        );
    }

    @Override
    public void SuccessCallBack(JSONObject response, String url, String params, boolean isLoader) throws JSONException {
        // Routes by the same endpoint string that was passed to callApi.
        if ("https://api.support.example/index.php/api/help_desk/get_query_replies".equals(url)) {
            if (response != null) {
                // Only "true" and "false" statuses are handled; any other status leaves the screen
                // as it is.
                if (response.optString("status").equals("true")) {
                    JSONArray jReply = response.getJSONArray("data");
                    if (jReply.length() > 0) {
                        getBinding().noDataFound.rootLayout.setVisibility(View.GONE);
                        getBinding().rvQuery.setVisibility(View.VISIBLE);
                        // TypeToken keeps the generic element type, so Gson builds HelpDeskReply
                        // objects instead of untyped maps.
                        Type listType = new TypeToken<List<HelpDeskReply>>() {}.getType();
                        List<HelpDeskReply> query = new Gson().fromJson(
                                jReply.toString(),
                                listType
                        );

                        // The fetched list replaces the old one completely, so a reload never
                        // duplicates entries.
                        allReply.clear();
                        allReply.addAll(query);

                        getBinding().rvQuery.setLayoutManager(
                                new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
                        // The adapter gets a fresh copy, so later changes to allReply do not alter
                        // the list it holds.
                        getReplyAdapter().submitList(new ArrayList<>(allReply));
                    } else {
                        getBinding().noDataFound.rootLayout.setVisibility(View.VISIBLE);
                        getBinding().noDataFound.refreshText.setText("Reply not Found");
                        getBinding().noDataFound.descText.setText("Not Any Reply from support team.");
                        getBinding().rvQuery.setVisibility(View.GONE);
                    }
                } else if (response.optString("status").equals("false")) {
                    getBinding().noDataFound.rootLayout.setVisibility(View.VISIBLE);
                    getBinding().noDataFound.refreshText.setText("Reply not Found");
                    getBinding().noDataFound.descText.setText("Not Any Reply from support team.");
                    getBinding().rvQuery.setVisibility(View.GONE);

                    AppExtensions.showAuthDialog(
                            getContext(),
                            response.has("auth_code") ? response.getString("auth_code") : "",
                            response.getString("message"),
                            false
                    );
                }
            }
        } else if ("https://api.support.example/index.php/api/help_desk/submit_query_reply".equals(url)) {
            if (response != null) {
                if (response.optString("status").equals("true")) {
                    getBinding().noDataFound.rootLayout.setVisibility(View.GONE);
                    getBinding().rvQuery.setVisibility(View.VISIBLE);

                    // A new list instance is built and handed to the adapter instead of changing
                    // the one it already holds.
                    List<HelpDeskReply> oldList = CollectionsKt.toMutableList(allReply);
                    HelpDeskReply newReply = new HelpDeskReply();
                    // etMessage still holds the sent text at this point; it is cleared only after
                    // the list is submitted.
                    newReply.setText(StringsKt.trim(getBinding().etMessage.getText().toString()).toString());
                    // Stored in seconds to match the server's timestamps, e.g. 1700000000123 ms
                    // becomes "1700000000".
                    newReply.setCreateDate(String.valueOf(System.currentTimeMillis() / 1000));
                    oldList.add(newReply);
                    getReplyAdapter().submitList(oldList);
                    getBinding().etMessage.setText("");
                    // Scrolls to the last index, the reply just added; with three old replies
                    // oldList has 4 entries and position 3 is shown.
                    getBinding().rvQuery.scrollToPosition(oldList.size() - 1);
                    // Keeps allReply in step with the list the adapter now shows, for the next
                    // append.
                    allReply.add(newReply);
                } else if (response.optString("status").equals("false")) {
                    AppExtensions.showAuthDialog(
                            getContext(),
                            response.has("auth_code") ? response.getString("auth_code") : "",
                            response.getString("message"),
                            false
                    );
                }
            }
        }
    }

    /**
     * A failed call makes no change to the screen.
     */
    @Override
    public void ErrorCallBack(String ex, String url, String params) { }

    @Override
    public Call<String> getAPIB(String apiName, String params, ApiService apiService) {
        // The request body is EncryptionData serialized by Gson and passed through
        // EncryptionUtil.encrypt; only query_id is set when loading, and text is added when
        // sending.
        EncryptionData encryptionData = new EncryptionData();

        if ("https://api.support.example/index.php/api/help_desk/get_query_replies".equals(apiName)) {
            encryptionData.setQuery_id(queryid);
            return apiService.getQueryReplies(EncryptionUtil.encrypt(new Gson().toJson(encryptionData)));
        }
        if (!"https://api.support.example/index.php/api/help_desk/submit_query_reply".equals(apiName)) {
            // No request is defined for any other API name
            throw new NullPointerException();
        }
        encryptionData.setQuery_id(queryid);
        // Reads the trimmed message at the moment the request is built; the empty check in the
        // click handler has already rejected blank input.
        encryptionData.setText(StringsKt.trim(getBinding().etMessage.getText()).toString());
        return apiService.submitQueryReply(EncryptionUtil.encrypt(new Gson().toJson(encryptionData)));
    }

    public final List<HelpDeskReply> getAllReply() {
        return allReply;
    }

    public final String getCloseDate() {
        return closeDate;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate has set networkCall.
     */
    public final NetworkCall getNetworkCall() {
        NetworkCall networkCall = this.networkCall;
        if (networkCall == null) {
            throw new UninitializedPropertyAccessException("lateinit property networkCall has not been initialized");
        }
        return networkCall;
    }

    public final String getQueryid() {
        return queryid;
    }

    /**
     * Throws UninitializedPropertyAccessException until setReply has run in onViewCreated.
     */
    public final HelpDeskReplyAdapter getReplyAdapter() {
        HelpDeskReplyAdapter replyAdapter = this.replyAdapter;
        if (replyAdapter == null) {
            throw new UninitializedPropertyAccessException("lateinit property replyAdapter has not been initialized");
        }
        return replyAdapter;
    }

    public final String getTime() {
        return time;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Unlike getBinding, returns the raw field, which may be null.
     */
    public final CommentsBinding get_binding() {
        return _binding;
    }

    public final void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }

    public final void setNetworkCall(NetworkCall networkCall) {
        this.networkCall = networkCall;
    }

    public final void setQueryid(String queryid) {
        this.queryid = queryid;
    }

    public final void setReplyAdapter(HelpDeskReplyAdapter replyAdapter) {
        this.replyAdapter = replyAdapter;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void set_binding(CommentsBinding binding) {
        _binding = binding;
    }
}
