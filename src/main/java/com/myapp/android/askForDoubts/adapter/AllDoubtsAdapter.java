/*
 * Binds a list of doubts to rows and lets the user flip their same-doubt mark. The adapter holds
 * the list it was given, and updateDoubtsListItems refills that same list after diffing it with
 * DoubtsDiffCallback, so only changed rows are rebound. Each bind builds a fresh
 * SameDoubtClickListener holding the row's doubt and the opposite mark. A tap passes these, with
 * the row's current position, to the SameDoubt callback. The adapter never changes a doubt itself,
 * so the new mark shows only once a new list is passed to updateDoubtsListItems.
 */
package com.myapp.android.askForDoubts.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.myapp.android.R;
import com.myapp.android.askForDoubts.interfaces.SameDoubt;
import com.myapp.android.askForDoubts.model.DoubtsModel;

import java.util.List;

import app.util.AppUtils;

/**
 * Lists everyone's doubts with their subject, question and photo; each row's same-doubt button
 * shows the count and whether the user has marked it, and a tap asks to flip that mark.
 */
public class AllDoubtsAdapter extends RecyclerView.Adapter<AllDoubtsAdapter.DoubtHolder> {
    /**
     * Must be mutable, because updateDoubtsListItems clears and refills it in place.
     */
    private final List<DoubtsModel> doubts;
    private final Activity activity;
    private final SameDoubt sameDoubt;

    public AllDoubtsAdapter(List<DoubtsModel> doubts, Activity activity, SameDoubt sameDoubt) {
        this.doubts = doubts;
        this.activity = activity;
        this.sameDoubt = sameDoubt;
    }

    @NonNull
    @Override
    public DoubtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoubtHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.all_doubts_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DoubtHolder holder, int position) {
        holder.setData(doubts.get(position));
    }

    @Override
    public int getItemCount() {
        return doubts.size();
    }

    /** Shows the new list, updating only the rows that changed (the list passed is copied). */
    public void updateDoubtsListItems(List<DoubtsModel> doubtsListItems) {
        // calculateDiff runs here in full while this list still holds the old rows.
        // DoubtsDiffCallback keeps a reference to this same list, so refilling it first would diff
        // the new rows against themselves, and no change would reach the RecyclerView.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DoubtsDiffCallback(doubts, doubtsListItems));
        doubts.clear();
        doubts.addAll(doubtsListItems);
        // Dispatched only after the list holds the new rows, so the insert, remove and change
        // calls the RecyclerView receives match the sizes it reads.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    public class DoubtHolder extends RecyclerView.ViewHolder {
        private final TextView studentName;
        private final TextView subName;
        private final TextView creationTime;
        private final TextView question;
        private final ImageView questionImage;
        private final TextView sameDoubtButton;

        public DoubtHolder(View view) {
            super(view);
            studentName = view.findViewById(R.id.studentName);
            subName = view.findViewById(R.id.sub_name);
            creationTime = view.findViewById(R.id.creationTime);
            question = view.findViewById(R.id.question);
            questionImage = view.findViewById(R.id.image);
            sameDoubtButton = view.findViewById(R.id.sameDoubt);
        }

        void setData(DoubtsModel doubt) {
            studentName.setText(doubt.getUserName());
            subName.setText(doubt.getSubjectName());
            // created holds seconds as digits; multiplying by 1000 gives the milliseconds timeAgo
            // takes, e.g. "1500" becomes 1500000. A null or non-numeric value makes parseLong
            // throw.
            creationTime.setText(AppUtils.timeAgo(Long.parseLong(doubt.getCreated()) * 1000));
            question.setText(doubt.getQuestion());
            // A null or empty image hides the view, so a recycled row does not keep showing the
            // previous doubt's picture.
            if (doubt.getQuestionImage() != null && !doubt.getQuestionImage().isEmpty()) {
                questionImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(doubt.getQuestionImage())
                        .placeholder(R.mipmap.square_placeholder)
                        .error(R.mipmap.square_placeholder)
                        .into(questionImage);
            } else {
                questionImage.setVisibility(View.GONE);
            }
            // Only "1" counts as marked; null or any other value shows the button unselected, and
            // a tap then asks for "1".
            boolean marked = "1".equals(doubt.getMy_doubt());
            sameDoubtButton.setSelected(marked);
            sameDoubtButton.setText(activity.getString(R.string.same_doubt_count, doubt.getSame_doubt_count()));
            // Replaced on every bind, so the listener carries this doubt and the mark it switches
            // to: marked "1" sends "0", and anything else sends "1".
            sameDoubtButton.setOnClickListener(new SameDoubtClickListener(this, doubt, marked ? "0" : "1"));
        }
    }

    /** Asks the screen to set the user's same-doubt mark of the row's doubt to the given value. */
    private final class SameDoubtClickListener implements View.OnClickListener {
        private final DoubtHolder holder;
        private final DoubtsModel doubt;
        private final String mark;

        SameDoubtClickListener(DoubtHolder holder, DoubtsModel doubt, String mark) {
            this.holder = holder;
            this.doubt = doubt;
            this.mark = mark;
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it follows moves made by later diffs; for a row
            // being removed it can be RecyclerView.NO_POSITION (-1).
            sameDoubt.doubtClick(doubt, holder.getBindingAdapterPosition(), mark);
        }
    }
}
