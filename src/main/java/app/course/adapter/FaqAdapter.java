/*
 * RecyclerView ListAdapter for FAQ entries. FaqDiffCallback diffs each submitted list, and each
 * row is inflated from SummaryBinding. A row shows the question, the description and a cover whose
 * visibility follows the item's expanded flag. A click on the question goes through
 * FaqQuestionClickHandler to the FaqItemListener given at construction. The adapter never changes
 * expanded itself, so a row only redraws after the list is resubmitted or the adapter is notified.
 */
package app.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import f.h.a.i.diff.FaqDiffCallback;
import app.download.listener.FaqItemListener;
import app.databinding.SummaryBinding;

import com.myapp.android.model.faqs.FaqData;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class FaqAdapter extends ListAdapter<FaqData, FaqAdapter.FaqViewHolder> {
    public final Context context;
    /**
     * Receives every question click with the item and its current position.
     */
    public final FaqItemListener onFaqClick;

    public FaqAdapter(Context context, FaqItemListener onFaqClick) {
        super(new FaqDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onFaqClick, "onFaqClick");
        this.context = context;
        this.onFaqClick = onFaqClick;
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SummaryBinding binding = holder.binding;
        // The item is read from the current list at bind time. The click handler re-reads the item
        // by position when clicked rather than using this value.
        FaqData data = getItem(position);
        binding.question.setText(data.getQuestion());
        binding.description.setText(data.getDescription());
        // A collapsed entry takes no layout space instead of leaving a blank gap.
        binding.subItemCover.setVisibility(data.getExpanded() ? View.VISIBLE : View.GONE);
        TextView question = binding.question;
        Intrinsics.checkNotNullExpressionValue(question, "this.question");
        // A new handler object is created on every bind. It holds the holder, not the item, so a
        // recycled holder reports whatever item it shows when clicked.
        AppExtensions.setOnSafeClickListener(question, 500L, new FaqQuestionClickHandler(this, holder));
    }

    @Override
    public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent for layout params but not attached (false), because
        // RecyclerView adds the row itself.
        SummaryBinding binding = SummaryBinding.inflate(LayoutInflater.from(this.context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
        return new FaqViewHolder(binding);
    }

    // Public so that the click handlers in this package can read items.
    @Override
    public FaqData getItem(int position) {
        return super.getItem(position);
    }

    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for one row, kept so onBindViewHolder can reach the question, description and
         * cover views.
         */
        public final SummaryBinding binding;

        public FaqViewHolder(SummaryBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
