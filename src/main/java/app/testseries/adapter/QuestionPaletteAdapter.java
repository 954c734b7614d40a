/*
 * Adapts a list of Questions2 into numbered circular palette cells for a RecyclerView. ListAdapter
 * diffs incoming lists with QuestionDiffCallback. onBindViewHolder styles each cell from the
 * item's active flag, state string and correctness value. It also attaches a QuestionSelectHandler
 * that carries the adapter and the row's position.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.Questions2;

import app.databinding.QuestionItemBinding;
import app.testseries.diffcallback.QuestionDiffCallback;

import kotlin.jvm.internal.Intrinsics;
import app.extensions.AppExtensions;

public final class QuestionPaletteAdapter extends ListAdapter<Questions2, QuestionPaletteAdapter.QuestionViewHolder> {

    public final Context context;

    public QuestionPaletteAdapter(Context context) {
        super(new QuestionDiffCallback());
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The item and the shown number both come from getAbsoluteAdapterPosition rather than the
        // position argument.
        Questions2 model = getItem(holder.getAbsoluteAdapterPosition());
        int adapterPosition = holder.getAbsoluteAdapterPosition();
        QuestionItemBinding bindind = holder.binding;
        // The label is one-based: the row at position 0 shows "1" and the row at position 4 shows
        // "5".
        bindind.textView.setText(String.valueOf(adapterPosition + 1));
        if (model != null) {
            boolean activeStatus = model.isActiveStatus();
            // The active flag wins over the state: an active question gets the primary circle
            // whatever its state or correctness.
            if (activeStatus) {
                bindind.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.circleprimary));
                bindind.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (!activeStatus) {
                String state = model.getState();
                if (state != null) {
                    switch (state) {
                        case "answered": {
                            Integer isCorrect = model.getIsCorrect();
                            // isCorrect 0 selects circle9 and isCorrect 1 selects circle. A null
                            // or any other value leaves the background and text colour as the
                            // reused view already had them.
                            if (isCorrect != null && isCorrect == 0) {
                                bindind.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle9));
                                bindind.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                            } else if (isCorrect != null && isCorrect == 1) {

                                bindind.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle));
                                bindind.textView.setTextColor(ContextCompat.getColor(context, R.color.white));

                            }
                            break;
                        }
                        // These three states share one skip style. A state string not listed here,
                        // or a null state, changes nothing.
                        case "unanswered":
                        case "not_visited":
                        case "marked_for_review": {
                            bindind.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_skip));
                            bindind.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }
                    }
                }
            }
        }

        RelativeLayout parentLLTestpad = bindind.rootView_;
        Intrinsics.checkNotNullExpressionValue(parentLLTestpad, "bindind.parentLLTestpad");
        // The handler captures adapterPosition when the row is bound, so a click reports the
        // position the row had at its last bind.
        AppExtensions.setOnSafeClickListener(parentLLTestpad, 500L, new QuestionSelectHandler(this, adapterPosition));
    }


    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        QuestionItemBinding binding = QuestionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
        return new QuestionViewHolder(binding);
    }



    public final class QuestionViewHolder extends RecyclerView.ViewHolder {

        public final QuestionItemBinding binding;

        public QuestionViewHolder(QuestionItemBinding bindind) {
            // Java requires super() first, so the root view is read from the binding before the
            // null check on the next line runs.
            super(bindind.rootView);

             Intrinsics.checkNotNullParameter(bindind, "bindind");

            this.binding =  bindind;
        }
    }
}
