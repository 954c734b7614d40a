/*
 * Dialog in which a user reports a problem with one question. It lists six fixed issue types
 * through ReportIssuesAdapter and has a message field, a cancel button and a send button. On send,
 * the selected issue titles are joined with commas, and a ModelReportPojo holding the question's
 * config id, the trimmed message, the user id and those titles replaces any earlier entry for the
 * same config id in the caller's report list. The dialog then closes. The adapter calls
 * onCompleted to show or hide the send button, and the binding exists only after onCreateView.
 */
package app.report.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.databinding.ReportQuestionLayoutBinding;
import app.launcher.CompletionCallback;
import app.testseries.adapter.ReportIssuesAdapter;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.ModelReportIssues;
import com.myapp.android.testSerise.model.ModelReportPojo;
import com.myapp.android.testSerise.model.Question;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import app.extensions.AppExtensions;

public final class ReportQuestionDialog extends DialogFragment implements CompletionCallback {

    public final Activity activity;
    /**
     * Index into questionBank of the question being reported.
     */
    public int position;
    public ReportQuestionLayoutBinding binding;

    public List<Question> questionBank;
    /**
     * Owned by the caller and changed in place, so the caller sees the new report without any
     * callback.
     */
    public List<ModelReportPojo> reportPojos;

    public final int userId;
    public List<ModelReportIssues> issues;
    public ReportIssuesAdapter adapterReport;
    /**
     * Only cleared, in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Throws if called before onCreateView has set the binding.
     */
    public final ReportQuestionLayoutBinding getBinding() {
        ReportQuestionLayoutBinding binding = this.binding;
        if (binding != null) {
            return binding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setBinding(ReportQuestionLayoutBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the look comes from MyAlertDialogStyle.
        this.setStyle(0, R.style.MyAlertDialogStyle);
        // A dialog recreated after a rotation has lost its activity and question list.
        if (savedInstanceState != null) this.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ReportQuestionLayoutBinding inflated = ReportQuestionLayoutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            inf\u2026ontainer, false\n        )");
        this.setBinding(inflated);
        LinearLayout root = this.getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; this is done in onStart
                // because the dialog's window exists by then.
                window.setLayout(-1, -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().reportRv.setHasFixedSize(true);
        this.getBinding().reportRv.setLayoutManager(new LinearLayoutManager(this.activity));

        // Six unselected entries are appended to the list made in the constructor; the adapter
        // gets this same list, and the dialog as its CompletionCallback.
        this.issues.add(new ModelReportIssues("Question is incorrect", false));
        this.issues.add(new ModelReportIssues("Options are incorrect", false));
        this.issues.add(new ModelReportIssues("Out of Syllabus", false));
        this.issues.add(new ModelReportIssues("Question/Options not Visible", false));
        this.issues.add(new ModelReportIssues("Formatting Issues", false));
        this.issues.add(new ModelReportIssues("Others", false));
        this.adapterReport = new ReportIssuesAdapter(this.issues, this);
        RecyclerView reportRv = this.getBinding().reportRv;
        ReportIssuesAdapter adapter = this.adapterReport;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterReport");
            throw null;
        }
        reportRv.setAdapter(adapter);
        this.getBinding().cancelBtn.setOnClickListener(new DismissClickListener(this));
        Button sendButton = this.getBinding().sendReportBtn;
        Intrinsics.checkNotNullExpressionValue(sendButton, "binding.sendReportBtn");

        // A local class, so at click time it reads the dialog's current fields through
        // ReportQuestionDialog.this.
        final class SendReportAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            SendReportAction() {
                super(1);
            }

            @Override
            public Object invoke(Object v) {
                this.invoke((View) v);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ReportIssuesAdapter adapter = ReportQuestionDialog.this.adapterReport;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterReport");
                    throw null;
                }
                // The cast assumes getSelectedIssues returns an ArrayList; any other List type
                // throws ClassCastException.
                ArrayList<ModelReportIssues> selected = (ArrayList<ModelReportIssues>) adapter.getSelectedIssues();
                // With nothing selected, only the toast shows and the dialog stays open.
                if (selected.size() == 0) {
                    AppExtensions.showToast(ReportQuestionDialog.this.activity, "Choose appropriate report option");
                    return;
                }

                // comma-separated titles of the selected issues
                StringBuilder builder = new StringBuilder();
                int index = 0;

                // Selected titles "Out of Syllabus" and "Others" give "Out of Syllabus,Others";
                // every title after the first is prefixed with a comma. The negative-index check
                // trips only if the counter overflows.
                for (Object element : selected) {
                    int next = index + 1;
                    if (index < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    ModelReportIssues issue = (ModelReportIssues) element;
                    if (index == 0) {
                        builder.append(selected.get(index).getTitle());
                    } else {
                        builder.append(",");
                        builder.append(selected.get(index).getTitle());
                    }
                    index = next;
                }

                String value = builder.toString();
                Intrinsics.checkNotNullExpressionValue(value, "strBuilder.toString()");
                // drop an earlier report for the same question
                if (ReportQuestionDialog.this.reportPojos.size() > 0) {
                    // At most one entry is removed, and the loop stops right after removal because
                    // the later indices shift. For example, with entries for ids A and B and a
                    // question id of B, B is removed and the new B appended, giving A then the new
                    // B.
                    int size = ReportQuestionDialog.this.reportPojos.size();

                    for (int i = 0; i < size; ++i) {
                        // A null config id from the question throws NullPointerException here.
                        String configId = ReportQuestionDialog.this.questionBank.get(ReportQuestionDialog.this.position).getConfigId();
                        if (configId.equals(ReportQuestionDialog.this.reportPojos.get(i).getConfig_id())) {
                            ReportQuestionDialog.this.reportPojos.remove(i);
                            break;
                        }
                    }
                }

                // Fields in order: the question's config id, the message with surrounding
                // whitespace trimmed, the user id as a string, and the joined issue titles; the
                // entry goes at the end of the list.
                ReportQuestionDialog.this.reportPojos.add(new ModelReportPojo(ReportQuestionDialog.this.questionBank.get(ReportQuestionDialog.this.position).getConfigId(), StringsKt.trim((CharSequence) ReportQuestionDialog.this.getBinding().msgEt.getText().toString()).toString(), String.valueOf(ReportQuestionDialog.this.userId), value));
                ReportQuestionDialog.this.dismiss();
                // The toast uses the stored activity rather than the dismissed fragment's context.
                AppExtensions.showToast(ReportQuestionDialog.this.activity, "Reported successfully");
            }
        }

        // The send action is attached through setOnSafeClickListener rather than a plain click
        // listener.
        AppExtensions.setOnSafeClickListener(sendButton, new SendReportAction());
    }

    @Override
    public void onCompleted(boolean flag) {
        // True shows the send button; false removes it from the layout with GONE.
        if (flag) {
            this.getBinding().sendReportBtn.setVisibility(View.VISIBLE);
        } else {
            this.getBinding().sendReportBtn.setVisibility(View.GONE);
        }
    }

    /** The form the fragment manager recreates; a recreated dialog closes in onCreate. */
    public ReportQuestionDialog() {
        // activity is null here, and questionBank and reportPojos are left unset.
        this.activity = null;
        this.userId = 0;
        this.issues = new ArrayList<>();
    }

    /**
     * Both lists are stored by reference, and position must be a valid index into questionBankList
     * by the time send is pressed.
     */
    public ReportQuestionDialog(Activity activity, int position, List<Question> questionBankList, List<ModelReportPojo> reportPojoArrayList, int userId) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(questionBankList, "questionBankList");
        Intrinsics.checkNotNullParameter(reportPojoArrayList, "reportPojoArrayList");
        this.activity = activity;
        this.position = position;
        this.questionBank = questionBankList;
        this.reportPojos = reportPojoArrayList;

        this.userId = userId;
        this.issues = new ArrayList<>();
    }
}
