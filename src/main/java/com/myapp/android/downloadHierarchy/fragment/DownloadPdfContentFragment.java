/*
 * Lists the current user's downloaded PDFs and lets each one be removed. onCreate fills pdfList
 * from Room: the rows matching both the subject_id and topic_id arguments, or every row for
 * MyApp.userId when either id is empty. onViewCreated creates the PdfListAdapter with this
 * fragment as its callback, then submits pdfList or shows the no-data layout. When the adapter
 * calls onPdfDownload, the file and its row are deleted and a copy of the list without that
 * position becomes both the adapter's list and pdfList. The binding lives from onCreateView to
 * onDestroyView; pdfList lives until onDestroy.
 */
package com.myapp.android.downloadHierarchy.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.room.MyAppRoom;
import com.myapp.android.table.PDFdownloadTable;
import com.myapp.android.utils.MyApp;

import androidx.room.RoomSQLiteQuery;

import app.dao.PdfFileDao;
import app.dao.PdfDaoImpl;
import app.databinding.CartListBinding;
import app.databinding.NoDataBinding;
import app.callback.PdfDownloadCallback;
import app.pdf.download.ui.PdfListAdapter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DownloadPdfContentFragment extends Fragment implements PdfDownloadCallback {

    /**
     * Non-null only between onCreateView and onDestroyView. Every reader wraps it in checkNotNull,
     * so use outside that window throws.
     */
    public CartListBinding pdfContentBinding;
    public PdfListAdapter pdfAdapter;
    public String topicId = "";
    public String subjectId = "";

    /**
     * Filled in onCreate, submitted in onViewCreated, replaced by a shorter copy in onPdfDownload,
     * and cleared in onDestroy.
     */
    public List<PDFdownloadTable> pdfList = new ArrayList<>();


    /**
     * pos must index pdfList, otherwise remove throws IndexOutOfBoundsException. A null pdfobj
     * skips the file and row deletion, but the position is still removed from the list.
     */
    @Override
    public void onPdfDownload(int pos, PDFdownloadTable pdfobj) {
        // The boolean from File.delete is not checked, so the row is deleted whether or not the
        // file existed.
        if (pdfobj!= null){
            (new File(pdfobj.getPdf_filename())).delete();

            // The result is discarded; the call throws IllegalStateException if the fragment is no
            // longer attached.
            this.requireContext();
            MyAppRoom database =  MyAppRoom.getInstance();
            PdfDaoImpl dao = (PdfDaoImpl) database.pdfDownloadDao();
            String userId = MyApp .userId;
            String pdfId = pdfobj.getPdf_id();
            dao.deletePdf(userId,pdfId);

        }

        // A new list is built before removing the item. ListAdapter ignores a submitList call that
        // passes the same instance it already holds, so changing pdfList in place would not
        // refresh the rows.
        List remaining = CollectionsKt.toMutableList(pdfList);

        ((ArrayList) remaining).remove(pos);

        this.getPdfAdapter().submitList(remaining);
        pdfList = remaining;

        // Removing the last remaining row (size 1, pos 0) leaves the list empty, so the no-data
        // message and layout are shown.
        if (pdfList.isEmpty()) {
            CartListBinding binding = this.pdfContentBinding;
            Intrinsics.checkNotNull(binding);
            binding.noDataFoundLayout.noDataMessage.setText((CharSequence) (this.getResources().getString(R.string.no_downloaded_item_found)));
            binding = this.pdfContentBinding;
            Intrinsics.checkNotNull(binding);
            binding.noDataFoundLayout.noDataFoundRL.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            // These arguments are the graph start arguments passed on from the activity's intent
            // extras.
            if (this.getArguments() != null) {
                String value = this.requireArguments().getString("topic_id", "");
                Intrinsics.checkNotNullExpressionValue(value, "requireArguments().getString(Const.TOPIC_ID, \"\")");
                this.topicId = value;
                value = this.requireArguments().getString("subject_id", "");
                Intrinsics.checkNotNullExpressionValue(value, "requireArguments().getString(Const.SUBJECT_ID, \"\")");
                this.subjectId = value;
                value = this.requireArguments().getString("topic_name", "");
                Intrinsics.checkNotNullExpressionValue(value, "requireArguments().getString(Const.TOPIC_NAME, \"\")");
            }

            // Both ids are needed for the filtered query. For example, subject "3" with topic ""
            // falls through to the all-rows-for-user query.
            boolean hasSubjectAndTopic = this.subjectId.length() > 0;
            hasSubjectAndTopic = hasSubjectAndTopic && this.topicId.length() > 0;
            if (hasSubjectAndTopic == true) {
                // Downloaded pdfs of this subject and topic for the current user
                this.requireContext();
                MyAppRoom database = MyAppRoom.getInstance();
                PdfDaoImpl dao = (PdfDaoImpl) database.pdfDownloadDao();
                String userId = MyApp .userId;
                String subjectId = this.subjectId;
                String topicId = this.topicId;

                // Placeholders are bound by 1-based index in the order userid, subject_id,
                // topic_id. A null binds SQL NULL, and `= NULL` never matches, so a null user id
                // returns no rows.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PDFdownloadTable  WHERE userid = ? And subject_id =? And  topic_id =? ", 3);

                if (userId == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, userId);
                }

                if (subjectId == null) {
                    query.bindNull(2);
                } else {
                    query.bindString(2, subjectId);
                }

                if (topicId == null) {
                    query.bindNull(3);
                } else {
                    query.bindString(3, topicId);
                }

                Cursor cursor = dao.database.query(query);
                ArrayList<PDFdownloadTable> rows;

                try {
                    // Column indexes are resolved once before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException if the table lacks a column, and the catch
                    // below then cleans up.
                    int uidIndex = cursor.getColumnIndexOrThrow("uid");
                    int pdfIdIndex = cursor.getColumnIndexOrThrow("pdf_id");
                    int pdfNameIndex = cursor.getColumnIndexOrThrow("pdf_name");
                    int pdfCourseIdIndex = cursor.getColumnIndexOrThrow("pdf_courseid");
                    int pdfParentCourseNameIndex = cursor.getColumnIndexOrThrow("pdf_parentcoursename");
                    int pdfFilenameIndex = cursor.getColumnIndexOrThrow("pdf_filename");
                    int userIdIndex = cursor.getColumnIndexOrThrow("userid");
                    int pdfCourseNameIndex = cursor.getColumnIndexOrThrow("pdf_coursename");
                    int subjectNameIndex = cursor.getColumnIndexOrThrow("subject_name");
                    int subjectIdIndex = cursor.getColumnIndexOrThrow("subject_id");
                    int topicIdIndex = cursor.getColumnIndexOrThrow("topic_id");
                    int topicNameIndex = cursor.getColumnIndexOrThrow("topic_name");
                    // The initial capacity equals the cursor's row count, so the list does not
                    // grow while reading.
                    rows = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        PDFdownloadTable table = new PDFdownloadTable();
                        table.setUid(cursor.getInt(uidIndex));
                        table.setPdf_id(cursor.getString(pdfIdIndex));
                        table.setPdf_name(cursor.getString(pdfNameIndex));
                        table.setPdf_courseid(cursor.getString(pdfCourseIdIndex));
                        table.setPdf_parentcoursename(cursor.getString(pdfParentCourseNameIndex));
                        table.setPdf_filename(cursor.getString(pdfFilenameIndex));
                        table.setUserid(cursor.getString(userIdIndex));
                        table.setPdf_coursename(cursor.getString(pdfCourseNameIndex));
                        table.setSubject_name(cursor.getString(subjectNameIndex));
                        table.setSubject_id(cursor.getString(subjectIdIndex));
                        table.setTopic_id(cursor.getString(topicIdIndex));
                        table.setTopic_name(cursor.getString(topicNameIndex));

                        rows.add(table);
                    }
                } catch (Throwable error) {
                    cursor.close();
                    query.release();
                    throw error;
                }

                cursor.close();
                query.release();
                // Rows are appended to pdfList, not assigned over it.
                pdfList.addAll(rows);
                // Returning here keeps the all-rows query below from also running.
                return;
            }

            // Always true at this point, since the filtered branch above returns.
            if (!hasSubjectAndTopic) {
                this.requireContext();
                MyAppRoom database = MyAppRoom.getInstance();
                PdfFileDao fileDao = database.pdfDownloadDao();
                String userId = MyApp .userId;
                PdfDaoImpl dao = (PdfDaoImpl) fileDao;


                List<PDFdownloadTable> userPdfs = dao.getAllByUser(userId);
                pdfList.addAll(userPdfs);
            }

    }

    /**
     * The view is bound by hand. missingId tracks the first required view that is absent:
     * noDataFoundLayout first, then subjectList. This way the exception names that view. The
     * inflater parameter and container are not used; the layout is inflated with no parent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = this.getLayoutInflater().inflate(R.layout.frgament_download_pdf_content, null, false);
        View rootView = view;
        int missingId = R.id.noDataFoundLayout;
        view = rootView.findViewById(R.id.noDataFoundLayout);

        if (view != null) {
            NoDataBinding noDataBinding = NoDataBinding.bind(view);
            RecyclerView subjectList = (RecyclerView) rootView.findViewById(R.id.subjectList);
            if (subjectList != null) {
                CartListBinding binding = new CartListBinding((RelativeLayout)rootView, noDataBinding, subjectList);
                this.pdfContentBinding = binding;
                Intrinsics.checkNotNull(this.pdfContentBinding);
                RelativeLayout root = binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return (View)root;
            }
            // noDataFoundLayout was found, so the missing view must be subjectList.
            missingId = R.id.subjectList;
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.pdfList.clear();
    }

    /**
     * The adapter is detached before the binding is dropped, so the RecyclerView stops referencing
     * it after the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CartListBinding binding = this.pdfContentBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter((RecyclerView.Adapter)null);
        this.pdfContentBinding = null;
        this.viewCache.clear();
    }

    /**
     * The adapter is recreated each time a view is created, and this fragment is passed as the
     * delete callback. pdfList survives view recreation, so the same rows are shown again.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        this.pdfAdapter = new PdfListAdapter(activity, (PdfDownloadCallback) this);
        CartListBinding binding = this.pdfContentBinding;
        Intrinsics.checkNotNull(binding);
        binding.subjectList.setAdapter((RecyclerView.Adapter) this.getPdfAdapter());
        if (!pdfList.isEmpty()) {
            this.getPdfAdapter().submitList(pdfList);
        }else {
            CartListBinding noDataBinding = this.pdfContentBinding;
            Intrinsics.checkNotNull(noDataBinding);
            noDataBinding.noDataFoundLayout.noDataMessage.setText((CharSequence) (this.getResources().getString(R.string.no_downloaded_item_found)));
            noDataBinding = this.pdfContentBinding;
            Intrinsics.checkNotNull(noDataBinding);
            noDataBinding.noDataFoundLayout.noDataFoundRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if onViewCreated has not run yet. onPdfDownload
     * depends on this adapter already existing.
     */
    public final PdfListAdapter getPdfAdapter() {
        PdfListAdapter adapter = this.pdfAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pdfAdapter");
        }

        return adapter;

    }

    /**
     * Only cleared in onDestroyView; no method shown reads from it.
     */
    public Map<Integer, View> viewCache = (Map)(new LinkedHashMap());
}
