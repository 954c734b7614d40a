/*
 * Row click handler for the validity list. It paints the tapped row as selected at once. It then
 * asks the adapter to rebind the previously selected row, so that row redraws as deselected, and
 * stores the tapped position as the new selection.
 */
package app.course.adapter2;

import android.view.View;

import com.myapp.android.R;

public class ExtendItemClickListener implements View.OnClickListener {
    public final ExtendValidityAdapter.ExtendValidityHolder holder;

    public ExtendItemClickListener(ExtendValidityAdapter.ExtendValidityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.checkIcon.setImageResource(R.drawable.ic_selected);
        holder.cardParent.setBackgroundResource(R.drawable.extend_bg_selected);
        holder.parentBg.setBackgroundColor(holder.adapter.context.getResources().getColor(R.color.colorPrimary));
        // Tapping the row that is already selected restyles it but triggers no rebind and leaves
        // the stored index unchanged.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
