/*
 * Lists subjects as cards, each showing a title and an icon loaded with Glide. Every card's click
 * goes through a ClickListenerWrapper around a FilterItemClickAction, which is built from the
 * holder and its item. setCallback stores a ClickItem, whose onClickItem takes an int index and a
 * SubjectListItem, in a public field beside the list and the activity.
 */
package com.myapp.android.askForDoubts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.base.ClickListenerWrapper;
import app.databinding.ProfileCardBinding2;
import app.fileadapter.listeners.FilterItemClickAction;

import com.myapp.android.R;
import com.myapp.android.askForDoubts.model.SubjectListItem;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.ItemViewHolder> {
    /**
     * Held by reference rather than copied, so changes the caller makes show up only after it
     * notifies this adapter.
     */
    public List<SubjectListItem> subjectListItems;
    public Activity activity;
    public ClickItem clickItem;

    public FilterItemAdapter(List<SubjectListItem> subjectListItems, Activity activity) {
        this.subjectListItems = subjectListItems;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item_adapter, parent, false);
        // The layout's root must be a CardView, or this cast throws ClassCastException.
        CardView card = (CardView) view;
        // Binds the item's views, failing with the id of the first one missing from the layout
        int missingId = R.id.studentImage;
        CircleImageView studentImage = view.findViewById(R.id.studentImage);
        if (studentImage != null) {
            missingId = R.id.subjectName;
            TextView subjectName = view.findViewById(R.id.subjectName);
            if (subjectName != null) {
                // The same card is passed twice, once as the binding's root and once as a second
                // card reference.
                return new ItemViewHolder(new ProfileCardBinding2(card, card, studentImage, subjectName));
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.setData(subjectListItems.get(position));
    }

    @Override
    public int getItemCount() {
        return subjectListItems.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ProfileCardBinding2 binding;

        public ItemViewHolder(ProfileCardBinding2 binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        public void setData(SubjectListItem item) {
            binding.nameText.setText(item.getTitle());
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.square_placeholder)
                    .error(R.mipmap.square_placeholder);
            // Glide ties the load to the activity's lifecycle. The square placeholder is shown
            // while the icon loads and again if the load fails.
            Glide.with(activity).load(item.getImageIcon())
                    .apply(requestOptions)
                    .into(binding.avatar);
            // A fresh listener is built on each bind, so a recycled holder's click acts on the
            // item it shows now rather than on an earlier one.
            binding.profileCard.setOnClickListener(new ClickListenerWrapper(new FilterItemClickAction(this, item)));

        }
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setCallback(ClickItem clickItem){
        this.clickItem = clickItem;
    }

    public interface ClickItem {
        void onClickItem(int index, SubjectListItem subjectListItem);
    }
}
