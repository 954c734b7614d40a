/*
 * Binds each MyGoals entry to a card inflated from my_goals_item that shows the title, a
 * whitespace-flattened description and the time. onCreateViewHolder looks up six child views and
 * builds a MyGoalsItemBinding, failing fast if any of them is missing. onBindViewHolder fills the
 * binding for each position and wires both callbacks. The callbacks receive only the row index, so
 * callers must resolve the goal from a list that matches this adapter's goals.
 */
package app.goals.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.table.MyGoals;

import app.databinding.MyGoalsItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.regex.Pattern;
import app.extensions.AppExtensions;

/**
 * Lists open goals; tapping the checkbox reports the position through onGoalsCompleteClick, and
 * tapping the card reports it through onGoalsClick.
 */
public final class MyGoalsAdapter extends RecyclerView.Adapter<MyGoalsAdapter.ViewHolder> {
    /**
     * Read on every bind and count, so its size defines the valid positions 0 to size-1.
     */
    public List<MyGoals> goals;
    public final Function1<Integer, Unit> onGoalsClick;
    public final Function1<Integer, Unit> onGoalsCompleteClick;

    public MyGoalsAdapter(@NonNull List<MyGoals> goals, @NonNull Context activity, @NonNull Function1<? super Integer, Unit> onGoalsClick, @NonNull Function1<? super Integer, Unit> onGoalsCompleteClick) {
        Intrinsics.checkNotNullParameter(goals, "listStickyNotes");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onGoalsClick, "onGoalsClick");
        Intrinsics.checkNotNullParameter(onGoalsCompleteClick, "onGoalsCompleteClick");
        this.goals = goals;
        this.onGoalsClick = (Function1) onGoalsClick;
        this.onGoalsCompleteClick = (Function1) onGoalsCompleteClick;
    }

    public int getItemCount() {
        return goals.size();
    }
    @Override
    public void onBindViewHolder(MyGoalsAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().title.setText(goals.get(position).getTitle());
        // Cleans the description for preview. StringsKt.replace first drops backspace characters,
        // then each run of whitespace becomes one space, e.g. "Read" followed by two line breaks
        // and two spaces and then "ch. 3" shows as "Read ch. 3".
        holder.getBinding().desc.setText(Pattern.compile("\\s+").matcher(StringsKt.replace((String)goals.get(position).getDescription(), "\b", "", false)).replaceAll(" "));
        holder.getBinding().timing.setText(goals.get(position).getTime());

        //onClick
        holder.getBinding().rootView.setOnClickListener(view -> onGoalsClick.invoke(position));
        // Clears any checked-change listener left on the recycled CheckBox before the click
        // handler below is attached, so no stale listener fires for this row.
        holder.getBinding().deleteBtn.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
        CheckBox deleteBtn = holder.getBinding().deleteBtn;
        Intrinsics.checkNotNullExpressionValue(deleteBtn, "holder.binding.deleteBtn");
        // Completion is reported through AppExtensions.setOnSafeClickListener, using a handler
        // that remembers this position.
        AppExtensions.setOnSafeClickListener(deleteBtn, new MyGoalsCompleteClickHandler(this, position));

    }


    @Override
    public MyGoalsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_goals_item, parent, false);
        // i tracks the id being looked up, so the exception at the end can name the first view
        // that is missing.
        int i = R.id.container;
        RelativeLayout container = (RelativeLayout)v.findViewById(i);
        if (container != null) {
            i = R.id.deleteBtn;
            CheckBox deleteBtn = (CheckBox)v.findViewById(i);
            if (deleteBtn != null) {
                i = R.id.desc;
                TextView desc = (TextView)v.findViewById(i);
                if (desc != null) {
                    i = R.id.timing;
                    TextView timing = (TextView)v.findViewById(i);
                    if (timing != null) {
                        i = R.id.title;
                        TextView title = (TextView)v.findViewById(i);
                        if (title != null) {
                            i = R.id.titleCvr;
                            RelativeLayout titleCvr = (RelativeLayout)v.findViewById(i);
                            if (titleCvr != null) {
                                // The inflated root is cast to CardView, so my_goals_item must
                                // have a CardView root or this line throws ClassCastException.
                                MyGoalsItemBinding binding = new MyGoalsItemBinding((CardView) v, container, deleteBtn, desc, timing, title, titleCvr);
                                Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
                                return new ViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. i still holds that view's id then, e.g.
        // R.id.timing if the layout lacks it.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final MyGoalsItemBinding binding;

        @NonNull
        public final MyGoalsItemBinding getBinding() {
            return this.binding;
        }

        public ViewHolder(@NonNull MyGoalsItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
