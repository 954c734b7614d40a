/*
 * Shows test sections as selectable tabs in a RecyclerView, diffed by TestSectionDiffCallback. A
 * section whose status is true gets the highlighted background and text colour. Binding that row
 * also reports it to the optional TestSectionListener together with the sectionRow and
 * sectionColumn fields. Every bound row gets a SectionClickHandler that forwards taps to the
 * hosting activity.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.TestSection;

import app.databinding.SplitRowBinding;
import app.launcher.TestSectionListener;
import app.testseries.diff.TestSectionDiffCallback;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class TestSectionAdapter extends ListAdapter<TestSection, TestSectionAdapter.TestSectionViewHolder> {

    public final Context context;
    /**
     * The listener is optional; when it is null, binding an active section only styles it.
     */
    public TestSectionListener listener;
    /**
     * sectionRow and sectionColumn are not changed in this class; they are passed as-is to
     * onClickSectionItem.
     */
    public int sectionRow;
    public int sectionColumn;

    public TestSectionAdapter(Context context) {
        super(new TestSectionDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TestSectionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TestSection testSection = getItem(holder.getAbsoluteAdapterPosition());
        SplitRowBinding bindind = holder.binding;
        if (testSection != null) {
            bindind.label.setText(testSection.getName().toString());
            // The listener is called from inside onBindViewHolder, so it fires each time an active
            // row is bound or rebound, not only on a tap.
            if (testSection.isStatus()) {
                bindind.sectionLayout.setBackgroundResource(R.drawable.tab_indicator_color);
                bindind.label.setTextColor(this.context.getResources().getColor(R.color.app_text_color, null));
                TestSectionListener listener = this.listener;
                if (listener != null) {
                    listener.onClickSectionItem(testSection, holder.getAbsoluteAdapterPosition(), this.sectionRow, this.sectionColumn);
                }
            } else {
                bindind.sectionLayout.setBackgroundResource(R.drawable.tab_indicator_color_grey);
                bindind.label.setTextColor(this.context.getResources().getColor(R.color.black, null));
            }

            LinearLayout sectionLayout = bindind.sectionLayout;
            Intrinsics.checkNotNullExpressionValue(sectionLayout, "sectionLayout");
            // The click handler is attached only when the item is non-null; a null item leaves the
            // row without a fresh handler.
            AppExtensions.setOnSafeClickListener(sectionLayout, 500L, new SectionClickHandler(this, holder));
        }
    }

    @Override
    public TestSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.test_serise_section_layout, parent, false);
        // The layout root must be a LinearLayout. It fills both the first and the second binding
        // slots, so the root and sectionLayout are the same view.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.section_name;
        TextView textView = view.findViewById(R.id.section_name);
        if (textView != null) {
            SplitRowBinding binding = new SplitRowBinding((LinearLayout) view, linearLayout, textView);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay…          false\n        )");
            return new TestSectionViewHolder(binding);
        } else {
            // Reached when the layout has no section_name view; the exception message names that
            // resource id.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
    }


    public final class TestSectionViewHolder extends RecyclerView.ViewHolder {

        public final SplitRowBinding binding;

        public TestSectionViewHolder(SplitRowBinding binding) {
            // The binding field left is passed as the item view; it is the root LinearLayout that
            // onCreateViewHolder put in the first slot.
            super(binding.left);

            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }
    }

}
