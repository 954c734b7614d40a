/*
 * Toggles one report-issue row on click, updating both its icon and its item's selected flag, then
 * tells the adapter's CompletionCallback whether any selection remains.
 */
package app.testseries.adapter;

import android.view.View;

import com.myapp.android.R;

public final class ReportOptionClickListener implements View.OnClickListener {
    public final ReportIssuesAdapter adapter;
    public final ReportIssuesAdapter.ReportIssueViewHolder holder;
    public final int position;

    public ReportOptionClickListener(ReportIssuesAdapter reportIssuesAdapter, int position, ReportIssuesAdapter.ReportIssueViewHolder reportIssueViewHolder) {
        this.adapter = reportIssuesAdapter;
        this.position = position;
        this.holder = reportIssueViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ReportIssuesAdapter adapter = this.adapter;
        int position = this.position;
        ReportIssuesAdapter.ReportIssueViewHolder holder = this.holder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        // Clearing a row reports false only when it leaves no item selected; e.g. with two rows
        // checked, unchecking one sends nothing and unchecking the other sends onCompleted(false).
        if (adapter.reportIssues.get(position).isSelected()) {
            holder.binding.icon.setImageResource(R.drawable.checkbox_unchecked_icon);
            adapter.reportIssues.get(position).setSelected(false);
            if (adapter.getSelectedIssues().size() == 0) {
                adapter.listener.onCompleted(false);
                return;
            }
            return;
        }
        holder.binding.icon.setImageResource(R.drawable.checkbox_checked_icon);
        adapter.reportIssues.get(position).setSelected(true);
        // Checking a row reports true every time, even when other rows were already selected.
        adapter.listener.onCompleted(true);
    }
}
