/*
 * Shows completed goals in a RecyclerView, each with a strikethrough title and a delete icon.
 * onCreateViewHolder inflates goals_done_item and gathers its child views into an ImageCardBinding
 * held by the ViewHolder. onBindViewHolder fills that binding from the goals list and attaches a
 * GoalDeleteClickHandler that carries the row position. The actual deletion is left to the
 * onGoalDelete function supplied by the caller, which receives only the index, and updateGoals
 * swaps in a new list and redraws every row.
 */
package app.goals.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.MyGoals;

import app.databinding.ImageCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import app.extensions.AppExtensions;

public final class GoalsDoneAdapter extends RecyclerView.Adapter<GoalsDoneAdapter.ViewHolder> {
    /**
     * Replaced wholesale by updateGoals, and read directly by getItemCount and onBindViewHolder,
     * so positions always index into whichever list was set last.
     */
    public List<MyGoals> goals;
    /**
     * Receives the adapter position of the tapped delete icon, not the goal itself.
     */
    public final Function1<Integer, Unit> onGoalDelete;

    public GoalsDoneAdapter(@NonNull List<MyGoals> goals,@NonNull Context activity, @NonNull Function1<? super Integer,Unit> onGoalDelete) {
        Intrinsics.checkNotNullParameter(goals, "listStickyNotes");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onGoalDelete, "onGoalDelete");
        this.goals = goals;
        this.onGoalDelete = (Function1) onGoalDelete;
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row, so each row's delete
     * handler gets a position that is valid for the new list.
     */
    public final void updateGoals( @NonNull List<MyGoals> listStickyNotes) {
        Intrinsics.checkNotNullParameter(listStickyNotes, "listStickyNotes1");
        this.goals = listStickyNotes;
        this.notifyDataSetChanged();
    }

    public int getItemCount() {
        return goals.size();
    }
    @Override
    public void onBindViewHolder(GoalsDoneAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().label.setText(goals.get(position).getTitle());
        // OR-ing the flag keeps the existing paint flags and adds strikethrough. Every row here
        // sets it, so recycled views never need it cleared.
        holder.getBinding().label.setPaintFlags(holder.getBinding().label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //Delete
        ImageView deleteBtn = holder.getBinding().icon;
        Intrinsics.checkNotNullExpressionValue(deleteBtn, "holder.binding.deleteBtn");
        // The handler fixes the position at bind time, and a later rebind of this holder replaces
        // it with a handler holding the new position.
        AppExtensions.setOnSafeClickListener(deleteBtn, new GoalDeleteClickHandler(this, position));

    }

    @Override
    public GoalsDoneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.goals_done_item, parent, false);
        // i always holds the id currently being looked up, so if a lookup returns null the
        // exception at the end names exactly that id.
        int i = R.id.checkIc;
        ImageView checkIc = (ImageView)v.findViewById(i);
        if (checkIc != null) {
            i = R.id.container;
            RelativeLayout container = (RelativeLayout)v.findViewById(i);
            if (container != null) {
                i = R.id.deleteBtn;
                ImageView deleteBtn = (ImageView)v.findViewById(i);
                if (deleteBtn != null) {
                    i = R.id.title;
                    TextView title = (TextView)v.findViewById(i);
                    if (title != null) {
                        i = R.id.titleCvr;
                        RelativeLayout titleCvr = (RelativeLayout)v.findViewById(i);
                        if (titleCvr != null) {
                            ImageCardBinding binding = new ImageCardBinding(
                                    (CardView) v, checkIc, container, deleteBtn, title, titleCvr);
                            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
                            return new GoalsDoneAdapter.ViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returns null. For example, a layout without
        // deleteBtn leaves i = R.id.deleteBtn, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final ImageCardBinding binding;

        @NonNull
        public final ImageCardBinding getBinding() {
            return this.binding;
        }

        public ViewHolder(@NonNull ImageCardBinding binding) {
            // RecyclerView uses the card root as this holder's itemView.
            super(binding.cardRoot);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
