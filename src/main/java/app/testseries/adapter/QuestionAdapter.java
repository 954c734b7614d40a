/*
 * Shows the numbered question pad of one test section, one cell per Question, diffed by
 * QuestionDiffCallback. Each bind writes the 1-based number, colors the cell from the question's
 * active status or its answer code, and registers a QuestionClickHandler holding this adapter, the
 * question and the row position. The handler reads context and sectionIndex from this adapter to
 * decide which screen receives the tap. SectionAdapter creates one pad per section, with that
 * section's row position as sectionIndex.
 */
package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuestionItemBinding;
import app.testseries.diff.QuestionDiffCallback;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.Question;

import androidx.recyclerview.widget.ListAdapter;
import app.extensions.AppExtensions;

public final class QuestionAdapter extends ListAdapter {
    public final Context context;
    /**
     * Index of the section this pad shows; QuestionClickHandler compares it with the activity's
     * current section to choose between switching sections and moving within one.
     */
    public final int sectionIndex;

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final QuestionItemBinding binding;

        public QuestionViewHolder(QuestionItemBinding questionItemBinding) {
            super(questionItemBinding.rootView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionItemBinding, "bindind");
            this.binding = questionItemBinding;
        }
    }

    public QuestionAdapter(Context context, int sectionIndex) {
        super(new QuestionDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(questionViewHolder, "holder");
        // The item may be null; the number and click listener are still set for that row, and only
        // the coloring is skipped.
        Question question = (Question) getItem(questionViewHolder.getAbsoluteAdapterPosition());
        int absoluteAdapterPosition = questionViewHolder.getAbsoluteAdapterPosition();
        // Position 0 is shown as 1, position 9 as 10.
        questionViewHolder.binding.textView.setText(String.valueOf(absoluteAdapterPosition + 1));
        if (question != null) {
            // The active question takes circle9 with white text regardless of its answer.
            if (question.isActiveStatus()) {
                View view = questionViewHolder.binding.itemView;
                Context context = this.context;
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle9));
                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
            } else {
                TextView textView = questionViewHolder.binding.textView;
                Context context2 = this.context;
                // Black text is set first, so answer codes with no white override ("" and "0")
                // keep dark text on circle_bg.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context2, R.color.blackApp));
                String myAppAnswer = question.getMyAppAnswer();
                if (myAppAnswer != null) {
                    // The switch dispatches on the string's hashCode and each case confirms with
                    // equals, so only the exact codes "", "0", "1", "2", "3" and "4" change the
                    // cell: "" and "0" give circle_bg, "1" circle2, "2" and "4" circle, "3"
                    // circle_black. Any other value, or a null answer, sets no background here.
                    switch (myAppAnswer.hashCode()) {
                        case 0:
                            if (myAppAnswer.equals("")) {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle_bg));
                            }
                            break;
                        case 48:
                            if (myAppAnswer.equals("0")) {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle_bg));
                            }
                            break;
                        case 49:
                            if (myAppAnswer.equals("1")) {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle2));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
                                break;
                            }
                            break;
                        case 50:
                            if (myAppAnswer.equals("2")) {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
                            }
                            break;
                        case 52:
                            // "4" shares the circle drawable and white text with "2".
                            if (!myAppAnswer.equals("4")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
                                break;
                            }
                        case 51:
                            if (myAppAnswer.equals("3")) {
                                questionViewHolder.binding.itemView.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.circle_black));
                                questionViewHolder.binding.textView.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.white));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The listener goes on the row's root view, so a tap anywhere in the cell counts.
        RelativeLayout relativeLayout2 = questionViewHolder.binding.rootView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(relativeLayout2, "bindind.parentLLTestpad");
        // The handler keeps the question and position read in this bind; 500L is handed to
        // setOnSafeClickListener as given.
        AppExtensions.setOnSafeClickListener(relativeLayout2, 500L, new QuestionClickHandler(this, question, absoluteAdapterPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflated with attachToParent false, as RecyclerView requires for item views.
        QuestionItemBinding questionItemBindingInflate = QuestionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(questionItemBindingInflate, "inflate(\n               \u2026      false\n            )");
        return new QuestionViewHolder(questionItemBindingInflate);
    }
}
