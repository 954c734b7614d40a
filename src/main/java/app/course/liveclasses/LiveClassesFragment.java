/*
 * Shows a paged list of classes from the get_live_videos endpoint with request type 0, with
 * pull-to-refresh and loading on scroll. loadFirstPage resets the paging state and starts page 1.
 * Reaching the bottom of the list bumps page and requests the next page. getAPIB builds the
 * Retrofit call from the current page, and SuccessCallBack or ErrorCallBack handle the outcome.
 * The fields page, classes and canLoadMore carry state between these steps: page is read when the
 * body is built, classes gathers every page received, and canLoadMore holds back further scroll
 * requests until a callback sets it again.
 */
package app.course.liveclasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.myapp.android.R;
import com.myapp.android.encryptionModel.EncryptionData;
import com.myapp.android.home.liveclasses.Datum;
import com.myapp.android.home.liveclasses.LiveClassesData;

import app.liveclass.click.LiveClassAdapter;
import app.network.api.ApiService;
import app.network.api.NetworkCall;
import app.util.AppUtils;
import app.utils.EncryptionUtil;
import app.databinding.LiveClassFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import app.extensions.AppExtensions;

public final class LiveClassesFragment extends Fragment implements NetworkCall.ApiCallback {

  public static final int ZERO = 0x0;

  public ProgressBar progressBar;

  public RecyclerView recyclerView;

  public LiveClassAdapter adapter;

  public RelativeLayout emptyView;

  /**
   * Page last requested, counting from 1; it starts at 0 and loadFirstPage sets it to 1 before the
   * first request.
   */
  public int page;

  /**
   * Every item received since the last loadFirstPage, in page order; later pages are shown from a
   * copy of this list.
   */
  public final List<Datum> classes = new ArrayList<>();

  /**
   * Cleared when a next-page request starts and set again on success or error, so repeated bottom
   * events do not send overlapping requests.
   */
  public boolean canLoadMore = true;

  public NetworkCall apiManager;

  public SwipeRefreshLayout swipeRefresh;

  public LiveClassFragmentBinding binding;

  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with the fragment's own inflater and not attached to container; the binding is kept
    // because onViewCreated reads its views.
    binding = LiveClassFragmentBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    // Drops the accumulated items only when the fragment itself is destroyed; a destroyed view
    // alone keeps them.
    classes.clear();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Detaches the adapter before the view is torn down; recyclerView is only assigned in
    // onViewCreated, so this relies on that having run.
    recyclerView.setAdapter(null);
    super.onDestroyView();
    viewCache.clear();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView = binding.list;
    swipeRefresh = binding.swipeContainer;
    emptyView = binding.noData != null ? binding.noData.noDataFoundRL : null;
    progressBar = binding.progress;
    // The second argument, 0, is the same value getAPIB sends as type.
    adapter = new LiveClassAdapter(requireActivity(), 0);
    recyclerView.setAdapter(adapter);
    // apiManager and swipeRefresh must both be set before loadFirstPage, which uses both.
    apiManager = new NetworkCall(this, requireActivity());
    loadFirstPage();

    swipeRefresh.setOnRefreshListener(new ThirdFragmentRefreshListener(this));

    recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
    // the callback requests the next page
    AppExtensions.setOnReachedBottomListener(recyclerView, new Function0<Unit>() {
      @Override
      public Unit invoke() {
        if (canLoadMore && AppUtils.isNetworkAvailable(getActivity())) {
          canLoadMore = false;
          progressBar.setVisibility(View.VISIBLE);
          // Incremented before callApi because getAPIB reads page to build the body; with pages 1
          // and 2 loaded, this requests page 3.
          page++;
          apiManager.callApi("https://backend.example/index.php/api/course/get_live_videos", "", false, false);
        }
        return Unit.INSTANCE;
      }

    });
  }

  public final void loadFirstPage() {
    if (AppUtils.isNetworkAvailable(requireActivity())) {
      // Pull-to-refresh also ends up here: paging is re-enabled, old items are dropped and page is
      // reset, so the next response is handled as page 1.
      canLoadMore = true;
      classes.clear();
      page = 1;
      apiManager.callApi("https://backend.example/index.php/api/course/get_live_videos", "", true, false);
    } else {
      // Offline: any refresh spinner is stopped and a toast is shown, leaving the current list as
      // it is.
      if (swipeRefresh.isRefreshing()) {
        swipeRefresh.setRefreshing(false);
      }

      AppExtensions.showToast(requireActivity(), requireActivity().getResources().getString((R.string.no_internet_connection)));
    }
  }

  @Override
  public void SuccessCallBack(
      @NonNull JSONObject jsonstring,
      @NonNull String apitype,
      @NonNull String typeApi,
      boolean isCache
  ) {
    if (apitype.equals("https://backend.example/index.php/api/course/get_live_videos")) {
      try {
        // Only a status of "true", in any letter case, is read as data; any other status goes to
        // the rollback or empty-view branch.
        if (jsonstring.getString("status").equalsIgnoreCase("true")) {
          Gson gson = new Gson();
          com.myapp.android.home.liveclasses.LiveClassesData liveClasses = gson.fromJson(jsonstring.toString(), LiveClassesData.class);
          if (liveClasses.getData() != null) {
            classes.addAll(liveClasses.getData());
            // Page 1 submits the received list directly; for example, 10 items give classes of
            // size 10 and an adapter list of 10.
            if (page == 1) {
              if (!liveClasses.getData().isEmpty()) {
                if (emptyView.getVisibility() == View.VISIBLE) {
                  emptyView.setVisibility(View.GONE);
                }
                adapter.submitList(liveClasses.getData());
              }
            } else {
              progressBar.setVisibility(View.GONE);
              if (!liveClasses.getData().isEmpty()) {
                // Later pages submit a new copy of all of classes instead of the shared list;
                // after a second page of 10, the adapter gets 20 items.
                List<Datum> temp = new ArrayList<>();
                temp.addAll(classes);
                adapter.submitList(temp);
              }
            }
          }
          canLoadMore = true;
        } else {
          // A failed status on a later page undoes the page++ from the scroll listener; on page 1
          // the empty view is shown and the list is cleared.
          if (page > 1) {
            progressBar.setVisibility(View.GONE);
            --page;
          } else {
            emptyView.setVisibility(View.VISIBLE);
            binding.noData.noDataMessage.setText(requireContext().getResources().getString(R.string.no_live_class_found));
            adapter.submitList(new ArrayList<>());
          }
          // The auth dialog is shown only when auth_code is present and non-empty, along with the
          // response's message.
          if (jsonstring.has("auth_code") && !AppExtensions.isEmptyText(jsonstring.getString("auth_code"))) {
            AppExtensions.showAuthDialog(getContext(),
                jsonstring.has("auth_code") ? jsonstring.getString("auth_code") : "",
                jsonstring.getString("message"),
                false
            );
          }
        }
      } catch (Exception e) {
        // JSON or parsing errors are only logged; the finally block still stops the refresh
        // spinner.
        e.printStackTrace();
      } finally {
        if (swipeRefresh.isRefreshing())
          swipeRefresh.setRefreshing(false);
      }
    }
  }

  @Override
  public void ErrorCallBack(
      @NonNull String jsonstring,
      @NonNull String apitype,
      @NonNull String typeApi
  ) {
    // A failed request for this endpoint rolls back a later page and allows another load attempt.
    if (apitype.equals("https://backend.example/index.php/api/course/get_live_videos")) {
      if (page > 1) {
        progressBar.setVisibility(View.GONE);
        // Example: if the request for page 3 fails, page goes back to 2, so the next bottom event
        // asks for page 3 again.
        --page;
      }
      canLoadMore = true;
      if (swipeRefresh.isRefreshing()) {
        swipeRefresh.setRefreshing(false);
      }
    }
  }

  @Override
  public Call<String> getAPIB(
      @NonNull String apitype,
      @NonNull String typeApi,
      @NonNull ApiService service
  ) {
    // Stays null for any other apitype.
    Call<String> result = null;
    if (apitype.equals("https://backend.example/index.php/api/course/get_live_videos")) {
      EncryptionData data = new EncryptionData();
      // The page goes out as a string, with type 0 and an empty revert_api.
      data.setPage("" + page);
      data.setType("0");
      data.setRevert_api("");

      Gson gson = new Gson();
      String strJsonData = gson.toJson(data);
      // The request body is the JSON of page, type and revert_api, passed through
      // EncryptionUtil.encrypt.
      String getcoursedatadoseStrScr = EncryptionUtil.encrypt(strJsonData);
      result = service.getLiveVideos(getcoursedatadoseStrScr);
    }
    return result;
  }
}
