/*
 * Shows the downloaded PDF rows for one subject. onCreate loads them through the PDF DAO's
 * getAllVideoTopicId using MyApp.userId and the subject_id argument. onViewCreated hands them to a
 * PdfTopicAdapter built with that subject id. The load runs only when arguments exist and pdfList
 * is still empty, so without arguments the list stays empty and subjectId stays "". onViewCreated
 * also hides the title layout and sets the toolbar text to subject_name. The binding is made in
 * onCreateView and dropped in onDestroyView; pdfList is kept until onDestroy clears it.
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
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import androidx.recyclerview.widget.ListAdapter;

import app.download.adapter.PdfTopicAdapter;
import app.dao.PdfFileDao;
import app.dao.PdfDaoImpl;
import app.databinding.DownloadSubjectFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadPdfTopicFragment extends Fragment {

    public DownloadSubjectFragmentBinding pdfTopicBinding;

    /**
     * Final, so rows are added into this instance, and the same instance is what the adapter
     * receives.
     */
    public final List<PDFdownloadTable> pdfList = new ArrayList<>();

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
            // The empty check keeps a repeated onCreate on this instance from appending the same
            // rows twice.
            if (this.pdfList.isEmpty()) {
                // The result is discarded; the call throws IllegalStateException if the fragment
                // is not attached.
                this.requireContext();
                MyAppRoom database = MyAppRoom.getInstance();
                PdfFileDao fileDao = database.pdfDownloadDao();
                String userId = MyApp .userId;
                String subjectId = this.subjectId;

                List<PDFdownloadTable> topics = ((PdfDaoImpl) fileDao).getAllVideoTopicId(userId, subjectId);

                // Throws NullPointerException if the DAO returns null instead of a list.
                Intrinsics.checkNotNullExpressionValue(topics, "getAllVideoTopicId(MyApp.userId, subjectId)");
                this.pdfList.addAll(topics);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without the container, so the view is not attached here.
        this.pdfTopicBinding = DownloadSubjectFragmentBinding.inflate(this.getLayoutInflater());
        DownloadSubjectFragmentBinding binding = this.pdfTopicBinding;
        Intrinsics.checkNotNull(binding);
        RelativeLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return (View)root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.pdfList.clear();
    }

    /**
     * Clears the RecyclerView's adapter, then drops the binding. pdfList is kept, so a recreated
     * view shows the same rows without a new query.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadSubjectFragmentBinding binding = this.pdfTopicBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter(null);
        this.pdfTopicBinding = null;
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DownloadSubjectFragmentBinding binding = this.pdfTopicBinding;
        Intrinsics.checkNotNull(binding);
        View titleLayout = binding.titleLayout;
        Intrinsics.checkNotNullExpressionValue(titleLayout, "binding.llTitle");
        // Hides the title row completely.
        titleLayout.setVisibility(View.GONE);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A new adapter is built for each created view, using the subject id read in onCreate.
        ListAdapter<PDFdownloadTable, PdfTopicAdapter.ViewHolder> topicAdapter = new PdfTopicAdapter(context, this.subjectId);
        binding = this.pdfTopicBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter(topicAdapter);
        // Submits the pdfList instance itself rather than a copy.
        topicAdapter.submitList(this.pdfList);
        binding = this.pdfTopicBinding;
        Intrinsics.checkNotNull(binding);
        // Shows subject_name, or "" when the argument was absent.
        binding.toolbarTitle.setText(this.subjectName);
    }

    /**
     * Only cleared in onDestroyView; no method shown reads from it.
     */
    public Map<Integer, View> viewCache = (Map)(new LinkedHashMap());
}
