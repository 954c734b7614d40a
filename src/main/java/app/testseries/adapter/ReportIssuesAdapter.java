/*
 * Lists report-issue options as checkbox rows over a caller-supplied list of ModelReportIssues.
 * Binding draws each row's title and a checked or unchecked icon from isSelected, and attaches a
 * ReportOptionClickListener that flips that flag and reports to the CompletionCallback.
 * getSelectedIssues rebuilds the chosen subset from the flags on demand, so the flags on the list
 * items are the only selection state.
 */
package app.testseries.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBinding;
import app.launcher.CompletionCallback;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.ModelReportIssues;

import java.util.ArrayList;
import java.util.List;

public final class ReportIssuesAdapter extends RecyclerView.Adapter {
    public CompletionCallback listener;
    /**
     * The caller's list itself, not a copy; clicks write selection flags straight onto its items.
     */
    public List<? extends ModelReportIssues> reportIssues;

    public static final class ReportIssueViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public ReportIssueViewHolder(ItemBinding itemBinding) {
            super(itemBinding.root);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemBinding, "binding");
            this.binding = itemBinding;
        }
    }

    public ReportIssuesAdapter(List<? extends ModelReportIssues> list, CompletionCallback completionCallback) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "listOfItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completionCallback, "onMultiSelectKeyListener");
        this.reportIssues = list;
        this.listener = completionCallback;
    }

    /**
     * Returns a new list of the selected items in list order, empty when none are selected;
     * ReportOptionClickListener uses its size to tell whether the last selection was cleared.
     */
    public final List<ModelReportIssues> getSelectedIssues() {
        List arrayList = new ArrayList();
        for (ModelReportIssues modelReportIssues : this.reportIssues) {
            if (modelReportIssues.isSelected()) {
                arrayList.add(modelReportIssues);
            }
        }
        return arrayList;
    }

    @Override
    public int getItemCount() {
        // Counts every item, selected or not.
        return this.reportIssues.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReportIssueViewHolder reportIssueViewHolder = (ReportIssueViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportIssueViewHolder, "holder");
        // Titles must be non-null, since toString is called on them.
        reportIssueViewHolder.binding.text.setText(this.reportIssues.get(position).getTitle().toString());
        if (this.reportIssues.get(position).isSelected()) {
            reportIssueViewHolder.binding.icon.setImageResource(R.drawable.checkbox_checked_icon);
        } else {
            reportIssueViewHolder.binding.icon.setImageResource(R.drawable.checkbox_unchecked_icon);
        }
        // A new listener is created on every bind, capturing this position and holder.
        reportIssueViewHolder.binding.container.setOnClickListener(new ReportOptionClickListener(this, position, reportIssueViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_report_question, viewGroup, false);
        // missingId is set before each lookup, so the exception names the first absent child,
        // checked in the order imgReport, parent, tvText.
        int missingId = R.id.imgReport;
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.imgReport);
        if (imageView != null) {
            missingId = R.id.parent;
            RelativeLayout relativeLayout = (RelativeLayout) viewInflate.findViewById(R.id.parent);
            if (relativeLayout != null) {
                missingId = R.id.tvText;
                TextView textView = (TextView) viewInflate.findViewById(R.id.tvText);
                if (textView != null) {
                    // The root itself must be a LinearLayout, as it is cast without a check.
                    LinearLayout linearLayout = (LinearLayout) viewInflate;
                    ItemBinding itemBinding = new ItemBinding(linearLayout, imageView, relativeLayout, textView);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(\n               \u2026      false\n            )");
                    return new ReportIssueViewHolder(itemBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
