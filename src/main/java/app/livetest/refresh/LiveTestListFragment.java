/*
 * Each time the view is created, onCreateView builds the list and calls loadData. loadData sends
 * the request through NetworkCall, and NetworkCall asks getAPIB for the encrypted Retrofit call.
 * The decrypted reply comes back to SuccessCallBack or ErrorCallBack on the main thread. Those
 * callbacks fill the adapter or the empty state and stop the swipe spinner. binding is null once
 * the view is destroyed, and both callbacks check it before touching views.
 */
package app.livetest.refresh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.livetest.LiveTestData;
import com.myapp.android.liveTest.activity.MyAppLiveTestActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.databinding.LiveClassFragmentBinding;
import app.extensions.AppExtensions;
import app.livetest.adapter.LiveTestAdapter;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import retrofit2.Call;

/**
 * One tab of the live tests: the tests of course/get_live_tests of one type ("0" ongoing, "1"
 * upcoming, "2" completed, "filter" the user's report), shown in LiveTestAdapter rows of one view
 * type. Each reply brings the server's clock, from which the screen's countdowns restart.
 */
public abstract class LiveTestListFragment extends Fragment implements NetworkCall.ApiCallback {

    static final String LIVE_TESTS = "https://api.example/index.php/api/course/get_live_tests";

    public String type;
    public LiveClassFragmentBinding binding;
    public LiveTestAdapter adapter;
    /**
     * Passed to LiveTestAdapter so each subclass's tab uses one row layout.
     */
    private final int viewType;
    private NetworkCall networkCall;

    LiveTestListFragment(String type, int viewType) {
        this.type = type;
        this.viewType = viewType;
    }

    abstract SwipeRefreshLayout.OnRefreshListener refreshListener();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LiveClassFragmentBinding.inflate(getLayoutInflater());
        adapter = new LiveTestAdapter(requireActivity(), viewType);
        binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list.setAdapter(adapter);
        // Each subclass supplies the listener, so swipe-to-refresh behaviour is decided per tab.
        binding.swipeContainer.setOnRefreshListener(refreshListener());
        networkCall = new NetworkCall(this, requireActivity());
        // Runs on every view creation, so returning to the tab reloads the list.
        loadData();
        return binding.root;
    }

    public final void loadData() {
        if (AppUtils.isNetworkAvailable(requireActivity())) {
            // Sends no parameters and shows no progress dialog; the swipe spinner is the only
            // loading indicator.
            networkCall.callApi(LIVE_TESTS, "", false, false);
        } else {
            binding.swipeContainer.setRefreshing(false);
            AppExtensions.showToast(requireActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public Call<String> getAPIB(String apiType, String typeApi, ApiService service) {
        EncryptionData data = new EncryptionData();
        data.setType(type);
        data.setPage("1");
        // The host activity must be MyAppLiveTestActivity, or this cast throws ClassCastException.
        data.setRevert_api(((MyAppLiveTestActivity) requireActivity()).revertApi);
        return service.getLiveTests(EncryptionUtil.encrypt(new Gson().toJson(data)));
    }

    @Override
    public void SuccessCallBack(JSONObject jsonstring, String apiType, String typeApi, boolean showProgress)
            throws JSONException {
        // A reply that arrives after onDestroyView finds binding null and is dropped.
        if (binding == null) {
            return;
        }
        binding.swipeContainer.setRefreshing(false);
        // status is compared as the string "true". Any other value, or a missing field, takes the
        // else branch.
        if (jsonstring.optString("status").equals("true")) {
            LiveTestData[] tests = new Gson().fromJson(jsonstring.getJSONArray("data").toString(), LiveTestData[].class);
            ((MyAppLiveTestActivity) requireActivity()).startElapsedTimer();
            adapter.submitList(Arrays.asList(tests));
            // An empty data array, e.g. [], shows the no-data panel over the empty list.
            binding.noData.noDataFoundRL.setVisibility(tests.length == 0 ? View.VISIBLE : View.GONE);
        } else {
            // Passing null clears the list. The message falls back to no_live_test_found only when
            // the reply has no message key.
            adapter.submitList(null);
            binding.noData.noDataMessage.setText(jsonstring.optString("message", getString(R.string.no_live_test_found)));
            binding.noData.noDataFoundRL.setVisibility(View.VISIBLE);
            // A non-empty auth_code opens a non-cancelable dialog whose OK signs the user out.
            if (!AppExtensions.isEmptyText(jsonstring.optString("auth_code"))) {
                AppExtensions.showAuthDialog(getContext(), jsonstring.optString("auth_code"), jsonstring.optString("message"), false);
            }
        }
    }

    @Override
    public void ErrorCallBack(String jsonstring, String apiType, String typeApi) {
        if (binding != null) {
            binding.swipeContainer.setRefreshing(false);
            AppExtensions.showToast(getContext(), jsonstring);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so that late replies see null and skip the UI work.
        binding = null;
    }
}
