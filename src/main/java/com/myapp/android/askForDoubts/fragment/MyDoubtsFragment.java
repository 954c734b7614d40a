/*
 * Shows a paged list of doubts for one subject, fetched through AskDoubtsController using mPage
 * and subjectId. getAllDoubts loads a page and replaces the adapter's list, switching between the
 * list and the no-data view. getDoubtsOnPagination appends the next page. A scroll listener
 * advances mPage at the bottom, gated by the loading and isPaginationAvailable flags that the
 * pagination callbacks restore. Pull-to-refresh, a subject filter click and a "1" from the
 * activity's title LiveData each reload from page 1.
 */
package com.myapp.android.askForDoubts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.askForDoubts.adapter.MyDoubtsAdapter;
import com.myapp.android.askForDoubts.controller.AskDoubtsController;
import com.myapp.android.askForDoubts.interfaces.ApiCallBackTwoMethod;
import com.myapp.android.askForDoubts.interfaces.DoubtActionEvents;
import com.myapp.android.askForDoubts.model.DoubtsModel;
import com.myapp.android.askForDoubts.model.SubjectListItem;
import com.myapp.android.theme.activity.SubCatActivity;

import androidx.lifecycle.Observer;

import app.databinding.NestedListAltBinding;
import app.databinding.NoDataBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyDoubtsFragment extends Fragment implements DoubtActionEvents {
    private int mPage=1;
    /**
     * Pagination fires only while this is true; it is false while a page is in flight.
     */
    private boolean loading =true;
    /**
     * Set to false once a page comes back empty or fails, which stops further page requests until
     * the next successful page or initialState().
     */
    private boolean isPaginationAvailable =true;
    public MyDoubtsAdapter doubtsAdapter;
    public List<DoubtsModel> allDoubts;
    public AskDoubtsController askDoubtsController;
    /**
     * This is the subject filter sent with every request, and "0" is the value initialState()
     * restores.
     */
    public String subjectId = "0";
    public NestedListAltBinding binding;

    /**
     * Requests page mPage, and a non-empty JSON array replaces allDoubts with a newly parsed list.
     * An empty, null or failed response shows the no-data view and hides the list, but leaves
     * allDoubts and the pagination flags as they were.
     */
    private void getAllDoubts(){
        askDoubtsController.getDoubts(mPage, subjectId, "1", new ApiCallBackTwoMethod() {
            @Override
            public void onSuccess(Object obj) {
                JSONArray jsonArray = (JSONArray) obj;
                if(jsonArray!=null && jsonArray.length()>0){
                    binding.includeBar.noDataFoundRL.setVisibility(View.GONE);
                    binding.recyclerList.setVisibility(View.VISIBLE);
                    // TypeToken captures the generic List<DoubtsModel> type, which a class literal
                    // cannot express, so Gson builds DoubtsModel elements.
                    Type type = new TypeToken<List<DoubtsModel>>() {}.getType();
                    allDoubts = new Gson().fromJson(jsonArray.toString(), type);
                    doubtsAdapter.updateDoubtsListItems(allDoubts);
                }else{
                    binding.includeBar.noDataFoundRL.setVisibility(View.VISIBLE);
                    binding.recyclerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String displayableString) {
                binding.includeBar.noDataFoundRL.setVisibility(View.VISIBLE);
                binding.recyclerList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the page already advanced by the scroll listener and appends it to allDoubts, which
     * must hold the earlier pages. Both callbacks set loading back to true so the next scroll can
     * fire. An empty page or an error clears isPaginationAvailable, so after page 3 returns []
     * scrolling sends no more requests.
     */
    private void getDoubtsOnPagination() {
        askDoubtsController.getDoubts(mPage, subjectId, "1", new ApiCallBackTwoMethod() {
            @Override
            public void onSuccess(Object obj) {
                loading = true;
                JSONArray jsonArray = (JSONArray) obj;
                if(jsonArray!=null && jsonArray.length()>0){
                    isPaginationAvailable = true;
                    Type type = new TypeToken<List<DoubtsModel>>() {}.getType();
                    List<DoubtsModel> allDoubts2 = new Gson().fromJson(jsonArray.toString(), type);
                    allDoubts.addAll(allDoubts2);
                    doubtsAdapter.updateDoubtsListItems(allDoubts);
                }else{
                    isPaginationAvailable = false;
                }
            }

            @Override
            public void onError(String displayableString) {
                loading = true;
                isPaginationAvailable = false;
            }
        });
    }

    public static MyDoubtsFragment newInstance() {
        MyDoubtsFragment fragment = new MyDoubtsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so an existing one returns the same root
        // without inflating again.
        if (binding == null) {
            View inflate = inflater.inflate(R.layout.fragment_my_doubts, container, false);
            NestedScrollView scrollView = (NestedScrollView) inflate;
            // i records which required view is being looked up, so the exception names the first
            // missing ID: no_data_found, then rv_doubts.
            int i = R.id.no_data_found;
            View viewById = inflate.findViewById(R.id.no_data_found);
            if (viewById != null) {
                NoDataBinding bind = NoDataBinding.bind(viewById);
                i = R.id.rv_doubts;
                RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_doubts);
                if (recyclerView != null) {
                    binding = new NestedListAltBinding((NestedScrollView) inflate, scrollView, bind, recyclerView);
                    return binding.rootView;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        return binding.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller and adapter are created once per fragment instance, so a recreated view
        // with an existing adapter does not refetch the first page.
        if (null == askDoubtsController) askDoubtsController = new AskDoubtsController(requireActivity());
        if(doubtsAdapter == null){
            setDoubts();
            getAllDoubts();
        }
        SubCatActivity activity = (SubCatActivity) requireActivity();
        // This is registered with the view lifecycle owner, so it is removed with the view. Only
        // "1" reloads from page 1, and subjectId is kept.
        activity.getTestLangViewModel().title.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equals("1")){
                    mPage = 1;
                    getAllDoubts();
                }
            }
        });
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page once the user scrolls down to the bottom
                if (scrollView.getChildAt(scrollView.getChildCount() - 1) != null) {
                    // The largest scrollY is the last child's height minus the view's height. For
                    // example, 2400 and 1800 give 600, so reaching 600 while moving down counts as
                    // the end.
                    if (scrollY >= (scrollView.getChildAt(scrollView.getChildCount() - 1).getMeasuredHeight() - scrollView.getMeasuredHeight()) &&
                            scrollY > oldScrollY) {
                        if (loading && isPaginationAvailable) {
                            // Clearing loading before the request blocks duplicate requests from
                            // further scroll events until a callback restores it.
                            loading = false;
                            mPage++;
                            getDoubtsOnPagination();
                        }
                    }
                }
            }
        });
    }

    private void setDoubts() {
        doubtsAdapter = new MyDoubtsAdapter(new ArrayList<>(), getActivity());
        binding.recyclerList.setAdapter(doubtsAdapter);
    }

    @Override
    public void pullToRefresh(SwipeRefreshLayout refreshLayout) {
        initialState();
        getAllDoubts();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Changing the subject reloads the data from page 1, because mPage is reset here.
     */
    @Override
    public void clickOnFilterItem(int position, SubjectListItem subjectListItem) {
        subjectId = subjectListItem.getId();
        mPage = 1;
        getAllDoubts();
    }


    /**
     * Restores the defaults without fetching, so a caller follows it with getAllDoubts.
     */
    public void initialState() {
        mPage = 1;
        loading = true;
        isPaginationAvailable = true;
        subjectId = "0";
    }
}
