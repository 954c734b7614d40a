/*
 * Shows the paged list of all doubts for one subject filter and lets the user toggle a "same
 * doubt" mark on an item. The first page is fetched through AskDoubtsController and replaces the
 * list; reaching the bottom of the scroll view fetches the next page and appends it, with loading
 * and isPaginationAvailable gating further requests. Subject filter clicks, pull-to-refresh and a
 * language-change signal all restart from page 1. A same-doubt success edits the clicked item in a
 * copy of the list and pushes that copy to the adapter.
 */
package com.myapp.android.askForDoubts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.android.R;
import com.myapp.android.askForDoubts.adapter.AllDoubtsAdapter;
import com.myapp.android.askForDoubts.controller.AskDoubtsController;
import com.myapp.android.askForDoubts.interfaces.ApiCallBackTwoMethod;
import com.myapp.android.askForDoubts.interfaces.DoubtActionEvents;
import com.myapp.android.askForDoubts.interfaces.SameDoubt;
import com.myapp.android.askForDoubts.model.DoubtsModel;
import com.myapp.android.askForDoubts.model.SubjectListItem;
import com.myapp.android.theme.activity.SubCatActivity;

import app.databinding.NestedListBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllDoubtsFragment extends Fragment implements DoubtActionEvents, SameDoubt {

    public AskDoubtsController askDoubtsController;
    public List<DoubtsModel> allDoubts;
    public AllDoubtsAdapter doubtsAdapter;
    public String subjectId = "0";
    /**
     * Index of the last clicked item; the same-doubt response reads it when it arrives, not when
     * the request is sent.
     */
    public int position = -1;
    private int mPage = 1;
    /**
     * loading true means no next page is in flight; isPaginationAvailable turns false after an
     * empty or failed page and is set back only by initialState.
     */
    private boolean loading = true, isPaginationAvailable = true;
    public NestedListBinding binding;

    public static AllDoubtsFragment newInstance() {
        return new AllDoubtsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding outlives the view and is cleared only in onDestroy, so a recreated view
        // reuses the same root.
        if (binding == null) {
            binding = NestedListBinding.bind(inflater.inflate(R.layout.fragment_all_doubts, container, false));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (askDoubtsController == null) {
            askDoubtsController = new AskDoubtsController(requireActivity());
        }
        // Adapter and first load happen once per fragment instance; setDoubts must run first
        // because the success callback writes into doubtsAdapter.
        if (doubtsAdapter == null) {
            setDoubts();
            getAllDoubts();

        }
        // view model for watch change in language
        ((SubCatActivity) requireActivity()).getTestLangViewModel().title.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A value of "1" reloads page 1 but keeps the current subject and the pagination
                // flags as they are.
                if (s.equals("1")) {
                    mPage = 1;
                    getAllDoubts();
                }

            }
        });

        // scroll view event
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (v.getChildAt(v.getChildCount() - 1) != null) {
                    // Bottom is reached when scrollY is at least content height minus viewport
                    // height while scrolling down; with 3000 px of content in a 1200 px view it
                    // fires from scrollY 1800.
                    if ((scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) &&
                            scrollY > oldScrollY) {
                        // loading is false while a page is in flight.
                        if (loading && isPaginationAvailable) {
                            loading = false;
                            // The page number is advanced before the request, and neither callback
                            // steps it back.
                            mPage++;
                            getDoubtsOnPagination();
                        }
                    }
                }
            }
        });
    }

    // api call for get doubts
    private void getAllDoubts() {
        // Always asks with "0" for my doubts and replaces the whole list; an error or an empty
        // page shows the no-data view instead of the list.
        askDoubtsController.getDoubts(mPage, subjectId, "0", new ApiCallBackTwoMethod() {
            @Override
            public void onError(String error) {
                binding.includeBar.noDataFoundRL.setVisibility(View.VISIBLE);
                binding.recyclerList.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object object) {
                JSONArray jsonArray = (JSONArray) object;
                if (jsonArray != null && jsonArray.length() > 0) {
                    binding.includeBar.noDataFoundRL.setVisibility(View.GONE);
                    binding.recyclerList.setVisibility(View.VISIBLE);
                    Type type = new TypeToken<List<DoubtsModel>>() {
                    }.getType();

                    allDoubts = new Gson().fromJson(jsonArray.toString(), type);
                    doubtsAdapter.updateDoubtsListItems(allDoubts);
                } else {
                    binding.includeBar.noDataFoundRL.setVisibility(View.VISIBLE);
                    binding.recyclerList.setVisibility(View.GONE);
                }
            }
        });
    }

    // getting doubts on pagination
    private void getDoubtsOnPagination() {
        askDoubtsController.getDoubts(mPage, subjectId, "0", new ApiCallBackTwoMethod() {
            @Override
            public void onError(String error) {
                // Any failure on a later page stops further paging until refresh, which resets
                // this flag.
                loading = true;
                isPaginationAvailable = false;
            }

            @Override
            public void onSuccess(Object object) {
                // Re-arms the scroll trigger whatever the page holds; an empty page then ends
                // paging.
                loading = true;
                JSONArray jsonArray = (JSONArray) object;
                if (jsonArray != null && jsonArray.length() > 0) {
                    isPaginationAvailable = true;
                    Type type = new TypeToken<List<DoubtsModel>>() {
                    }.getType();

                    List<DoubtsModel> doubtsModelList = new Gson().fromJson(jsonArray.toString(), type);
                    // Appends to the list set by the first page, so allDoubts must already exist
                    // from a successful first load.
                    allDoubts.addAll(doubtsModelList);
                    doubtsAdapter.updateDoubtsListItems(allDoubts);
                } else {
                    isPaginationAvailable = false;
                }
            }
        });
    }

    // refresh action performed
    @Override
    public void pullToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // initialState also resets subjectId to "0", so refresh clears the subject filter; the
        // spinner is stopped at once, not when the response arrives.
        initialState();
        getAllDoubts();
        swipeRefreshLayout.setRefreshing(false);
    }

    public void initialState() {
        mPage = 1;
        loading = true;
        isPaginationAvailable = true;
        subjectId = "0";
    }

    // set doubts
    private void setDoubts() {
        doubtsAdapter = new AllDoubtsAdapter(new ArrayList<>(), getActivity(), this);
        binding.recyclerList.setAdapter(doubtsAdapter);

    }

    // item click call back
    @Override
    public void clickOnFilterItem(int pos, SubjectListItem subjectListItem) {
        // Unlike refresh, the pagination flags are not reset here.
        this.subjectId = subjectListItem.getId();
        // The list reloads from page 1 for the new subject.
        mPage = 1;
        getAllDoubts();
    }

    // item click call back
    @Override
    public void doubtClick(DoubtsModel doubtsModel, int pos, String s) {
        this.position = pos;
        sameDoubtCount(doubtsModel.getId(), s);
    }

    // api call for same doubts
    private void sameDoubtCount(String id, String s) {
        askDoubtsController.saveSameDoubt(id, s, new ApiCallBackTwoMethod() {
            @Override
            public void onError(String error) {
                // Failures only show a toast; the item keeps its mark and count.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object object) {
                // The clicked item is cloned and its mark toggled: my_doubt "0" becomes "1" with
                // the count up by one, "1" becomes "0" with it down by one, so count "4" with mark
                // "0" turns into "5" and "1". An empty count leaves the item unchanged, and a
                // non-numeric one makes parseInt throw.
                JSONObject responce = (JSONObject) object;
                if (responce != null) {
                    DoubtsModel doubtsModel = allDoubts.get(position).clone();
                    List<DoubtsModel> doubtsModelList = new ArrayList<>(allDoubts);
                    if (!doubtsModel.getSame_doubt_count().equals("")) {
                        if (!doubtsModel.getMy_doubt().equals("") && doubtsModel.getMy_doubt().equalsIgnoreCase("0")) {
                            doubtsModel.setMy_doubt("1");
                            doubtsModel.setSame_doubt_count(String.valueOf(Integer.parseInt(doubtsModelList.get(position).getSame_doubt_count()) + 1));
                        } else if (!doubtsModel.getMy_doubt().equals("") && doubtsModel.getMy_doubt().equalsIgnoreCase("1")) {
                            doubtsModel.setMy_doubt("0");
                            doubtsModel.setSame_doubt_count(String.valueOf(Integer.parseInt(doubtsModelList.get(position).getSame_doubt_count()) - 1));
                        }
                    }
                    // The edited clone goes into a copy of the list, which is given to the adapter
                    // and then becomes allDoubts.
                    doubtsModelList.set(position, doubtsModel);
                    doubtsAdapter.updateDoubtsListItems(doubtsModelList);
                    allDoubts = doubtsModelList;
                }


            }
        });
    }
}
