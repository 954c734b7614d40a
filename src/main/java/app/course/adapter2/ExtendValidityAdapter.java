/*
 * RecyclerView adapter listing validity-extension options, each row showing a price and a day
 * count, with one selected row tracked by index. onBindViewHolder chooses the selected or
 * deselected styling by comparing each row's position with selectedPosition.
 * ExtendItemClickListener updates that index on a tap and requests a rebind of the old row.
 * getSelectedValidity gives the caller the option at the stored index.
 */
package app.course.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.myapp.android.R;
import com.myapp.android.model.ExtendValidity;

import java.util.List;

public class ExtendValidityAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ExtendValidity> validities;
    /**
     * Starts at 0, so the first option is preselected. A value of -1 means no selection: every row
     * draws deselected and getSelectedValidity returns null.
     */
    public int selectedPosition = 0;

    public ExtendValidityAdapter(Context context, List<ExtendValidity> validities, BottomSheetDialog bottomSheetDialog) {
        this.context = context;
        this.validities = validities;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_extend_adapter, parent, false);
        return new ExtendValidityHolder(view);
    }

    public class ExtendValidityHolder extends RecyclerView.ViewHolder {

        public final TextView daysCountText;
        public final LinearLayout cardParent;
        public final TextView priceText;
        public final ImageView checkIcon;

        public final View parentBg;

        // the owning adapter, read by the item click listener
        public final ExtendValidityAdapter adapter = ExtendValidityAdapter.this;

        public ExtendValidityHolder(@NonNull View itemView) {
            super(itemView);
            daysCountText = itemView.findViewById(R.id.daysCountTxt);
            cardParent = itemView.findViewById(R.id.cvrParent);
            priceText = itemView.findViewById(R.id.textView);
            checkIcon = itemView.findViewById(R.id.imageView);
            parentBg = itemView.findViewById(R.id.parentViewBg);
        }
    }

    public ExtendValidity getSelectedValidity(){
        // Only -1 is treated as no selection; any other index goes straight to the list lookup.
        if(selectedPosition != -1){
            return validities.get(selectedPosition);
        }else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows instead of a NullPointerException.
        if (validities != null && validities.size() > 0) {
            return validities.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ExtendValidityHolder validityHolder = (ExtendValidityHolder) holder;
        ExtendValidity validity = validities.get(position);

        // Every branch sets all three visuals, because holders are recycled and may still carry
        // another row's selected look.
        if(validityHolder.adapter.selectedPosition == -1){
            validityHolder.checkIcon.setImageResource(R.drawable.ic_no_select);
            validityHolder.cardParent.setBackgroundResource(R.drawable.extend_bg_deselect);
            validityHolder.parentBg.setBackgroundColor(validityHolder.adapter.context.getResources().getColor(R.color.courseBox));
        }else {
            // Example: with selectedPosition 2, the row at position 2 gets the check icon and the
            // primary-colour background, and every other row gets the deselected drawables.
            if(validityHolder.adapter.selectedPosition == validityHolder.getAdapterPosition()){
                validityHolder.checkIcon.setImageResource(R.drawable.ic_selected);
                validityHolder.cardParent.setBackgroundResource(R.drawable.extend_bg_selected);
                validityHolder.parentBg.setBackgroundColor(validityHolder.adapter.context.getResources().getColor(R.color.colorPrimary));
            }else {
                validityHolder.checkIcon.setImageResource(R.drawable.ic_no_select);
                validityHolder.cardParent.setBackgroundResource(R.drawable.extend_bg_deselect);
                validityHolder.parentBg.setBackgroundColor(validityHolder.adapter.context.getResources().getColor(R.color.courseBox));
            }
        }

        // The price is shown as a rupee sign, the value and "/-"; for example, a price of 499
        // becomes "₹ 499/-".
        validityHolder.priceText.setText("₹ " + validityHolder.adapter.validities.get(validityHolder.getAdapterPosition()).getPrice() + "/-");
        // The "fors" string, the validity value and the "days" string are joined with no spaces
        // added, so any spacing must come from the string resources.
        validityHolder.daysCountText.setText(validityHolder.adapter.context.getString(R.string.fors)+validityHolder.adapter. validities.get(validityHolder.getAdapterPosition()).getValidity() + validityHolder.adapter.context.getString(R.string.days));

        // A new listener is attached on every bind, replacing the one set for the holder's
        // previous row.
        holder.itemView.setOnClickListener(new ExtendItemClickListener(validityHolder));

    }

}
