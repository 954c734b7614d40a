/*
 * Shows the downloaded video rows for one subject. onCreate loads them through the video DAO's
 * getAllVideoTopicId using MyApp.userId and the subject_id argument. onViewCreated passes them to
 * a VideoTopicAdapter built with that subject id. The query runs only when arguments exist and
 * videoList is empty, so a fragment without arguments shows an empty list and keeps subjectId as
 * "". onViewCreated also hides the title layout and puts subject_name in the toolbar. The binding
 * spans onCreateView to onDestroyView, while videoList spans onCreate to onDestroy.
 */
package com.myapp.android.downloadHierarchy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.VideosDownload;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;

import app.download.adapter.VideoTopicAdapter;
import app.dao.DownloadDao;
import app.dao.DownloadDaoImpl;
import app.databinding.PdfVideoDownloadSubjectBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadVideoTopicFragment extends Fragment {

    public PdfVideoDownloadSubjectBinding videoTopicBinding;
    /**
     * Final; rows are added into this one instance, which is also the list the adapter is given.
     */
    public final List<VideosDownload> videoList = new ArrayList<>();
    public String subjectName = "";
    public String subjectId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            String value = this.requireArguments().getString("subject_id", "");
            Intrinsics.checkNotNullExpressionValue(value, "requireArguments().getString(Const.SUBJECT_ID, \"\")");
            this.subjectId = value;
            value = this.requireArguments().getString("subject_name", "");
            Intrinsics.checkNotNullExpressionValue(value, "requireArguments().getSt…g(Const.SUBJECT_NAME, \"\")");
            this.subjectName = value;
            // The empty check means a repeated onCreate on this instance does not append the rows
            // again.
            if (this.videoList.isEmpty()) {
                // The return value is ignored; the call throws IllegalStateException when the
                // fragment is detached.
                this.requireContext();
                MyAppRoom database = MyAppRoom.getInstance();
                DownloadDao downloadDao = database.downloadDao();
                String userId = MyApp .userId;
                String subjectId = this.subjectId;

                List<VideosDownload> topics = ((DownloadDaoImpl) downloadDao).getAllVideoTopicId(userId, subjectId);

                // A null result from the DAO fails here with NullPointerException.
                Intrinsics.checkNotNullExpressionValue(topics, "getAllVideoTopicId(MyApp.userId, subjectId)");
                this.videoList.addAll(topics);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent, so nothing is attached to the container at this point.
        this.videoTopicBinding = PdfVideoDownloadSubjectBinding.inflate(this.getLayoutInflater());
        PdfVideoDownloadSubjectBinding binding = this.videoTopicBinding;
        Intrinsics.checkNotNull(binding);
        RelativeLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.videoList.clear();
    }

    /**
     * The adapter is removed from the RecyclerView before the binding is cleared. videoList
     * survives, so a recreated view reuses the loaded rows.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PdfVideoDownloadSubjectBinding binding = this.videoTopicBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter(null);
        this.videoTopicBinding = null;
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PdfVideoDownloadSubjectBinding binding = this.videoTopicBinding;
        Intrinsics.checkNotNull(binding);
        View llTitle = binding.titleLayout;
        Intrinsics.checkNotNullExpressionValue(llTitle, "binding.llTitle");
        // Hides the title row completely.
        llTitle.setVisibility(View.GONE);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        // Each created view gets a fresh adapter holding the subject id from onCreate.
        ListAdapter<VideosDownload, VideoTopicAdapter.ViewHolder> topicAdapter = new VideoTopicAdapter(context, this.subjectId);
        binding = this.videoTopicBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter(topicAdapter);
        // The adapter receives videoList itself, not a copy.
        topicAdapter.submitList(this.videoList);
        binding = this.videoTopicBinding;
        Intrinsics.checkNotNull(binding);
        // The title falls back to "" when subject_name was not supplied.
        binding.toolbarTitle.setText(this.subjectName);
    }

    /**
     * Only cleared in onDestroyView; no method shown reads from it.
     */
    public Map<Integer, View> viewCache = (Map)(new LinkedHashMap());
}
