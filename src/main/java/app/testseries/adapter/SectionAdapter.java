/*
 * Shows the test's sections as a list in which each row holds the section name and its own
 * question pad. Binding a row creates a fresh QuestionAdapter for that row's position and submits
 * the section's questions to it, so taps in a pad know which section they belong to. Items are
 * diffed by TestSectionDiffCallback.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerListBinding;
import app.testseries.diff.TestSectionDiffCallback;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TestSection;

import androidx.recyclerview.widget.ListAdapter;

public final class SectionAdapter extends ListAdapter {
    public final Context context;

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on every bind with a new adapter for the section now shown in this row.
         */
        public QuestionAdapter itemAdapter;
        public final RecyclerListBinding binding;

        public SectionViewHolder(RecyclerListBinding recyclerListBinding) {
            super(recyclerListBinding.rootView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerListBinding, "binding");
            this.binding = recyclerListBinding;
        }
    }

    public SectionAdapter(Context context) {
        super(new TestSectionDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionViewHolder, "holder");
        // The item and the section index both come from the holder's absolute adapter position; a
        // null item leaves the row as previously bound.
        TestSection testSection = (TestSection) getItem(sectionViewHolder.getAbsoluteAdapterPosition());
        int absoluteAdapterPosition = sectionViewHolder.getAbsoluteAdapterPosition();
        RecyclerListBinding recyclerListBinding = sectionViewHolder.binding;
        if (testSection != null) {
            recyclerListBinding.titleText.setText(testSection.getName().toString());
            // The section index given to the pad is this row's position; e.g. the third section
            // gets 2, which QuestionClickHandler later compares with the activity's current
            // section.
            sectionViewHolder.itemAdapter = new QuestionAdapter(this.context, absoluteAdapterPosition);
            recyclerListBinding.recyclerView.setAdapter(sectionViewHolder.itemAdapter);
            QuestionAdapter questionAdapter = sectionViewHolder.itemAdapter;
            if (questionAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                throw null;
            }
            // The section's questions go to the new pad through submitList; a null list shows an
            // empty pad.
            questionAdapter.submitList(testSection.getQuestions());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.question_item_adapter, viewGroup, false);
        int missingId = R.id.nameSection;
        TextView textView = (TextView) viewInflate.findViewById(R.id.nameSection);
        if (textView != null) {
            // The root is cast to LinearLayout without a check and passed twice to
            // RecyclerListBinding.
            LinearLayout linearLayout = (LinearLayout) viewInflate;
            RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(R.id.rl_questionpad);
            if (recyclerView != null) {
                RecyclerListBinding recyclerListBinding = new RecyclerListBinding(linearLayout, textView, linearLayout, recyclerView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerListBinding, "inflate(\n            Lay\u2026          false\n        )");
                return new SectionViewHolder(recyclerListBinding);
            }
            // missingId switches to rl_questionpad only when nameSection was found but the pad is
            // absent, so the message names whichever lookup failed.
            missingId = R.id.rl_questionpad;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
