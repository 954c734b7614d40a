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

import e.z.a.w;
import app.extensions.AppExtensions;

/**
 * Numbered question pad for a single section; sectionIndex is passed on to click handling.
 */
public final class QuestionAdapter extends w {
    public final Context context;
    public final int sectionIndex;

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public final QuestionItemBinding binding;

        public QuestionViewHolder(QuestionItemBinding questionItemBinding) {
            super(questionItemBinding.root);
            h.s.b.k_2.f(questionItemBinding, "bindind");
            this.binding = questionItemBinding;
        }
    }

    public QuestionAdapter(Context context, int sectionIndex) {
        super(new QuestionDiffCallback());
        h.s.b.k_2.f(context, "context");
        this.context = context;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        h.s.b.k_2.f(questionViewHolder, "holder");
        Question question = (Question) getItem(questionViewHolder.getAbsoluteAdapterPosition());
        int absoluteAdapterPosition = questionViewHolder.getAbsoluteAdapterPosition();
        // Labels are one-based: the item at position 0 shows "1".
        questionViewHolder.binding.textView.setText(String.valueOf(absoluteAdapterPosition + 1));
        if (question != null) {
            // The active question gets white text on circle9; any other answer resets the text to
            // blackApp before restyling.
            if (question.isActiveStatus()) {
                View view = questionViewHolder.binding.itemView;
                Context context = this.context;
                Object obj = e.h.b.a.a_4;
                view.setBackground(e.h.b.a.c.b(context, R.drawable.circle9));
                questionViewHolder.binding.textView.setTextColor(e.h.b.a.d_2.a(this.context, R.color.white));
            } else {
                TextView textView = questionViewHolder.binding.textView;
                Context context2 = this.context;
                Object obj2 = e.h.b.a.a_4;
                textView.setTextColor(e.h.b.a.d_2.a(context2, R.color.blackApp));
                String myAppAnswer = question.getMyAppAnswer();
                if (myAppAnswer != null) {
                    // Answer codes are matched by hashCode and then equals, for example "3" hashes
                    // to 51. The order of the cases does not matter.
                    switch (myAppAnswer.hashCode()) {
                        // "" and "0" keep the dark text color on circle_bg.
                        case 0:
                            if (myAppAnswer.equals("")) {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle_bg));
                            }
                            break;
                        case 48:
                            if (myAppAnswer.equals("0")) {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle_bg));
                            }
                            break;
                        case 49:
                            if (myAppAnswer.equals("1")) {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle2));
                                questionViewHolder.binding.textView.setTextColor(e.h.b.a.d_2.a(this.context, R.color.white));
                                break;
                            }
                            break;
                        // "2" and "4" share the circle style with white text.
                        case 50:
                            if (myAppAnswer.equals("2")) {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(e.h.b.a.d_2.a(this.context, R.color.white));
                            }
                            break;
                        case 52:
                            if (!myAppAnswer.equals("4")) {
                                break;
                            } else {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle));
                                questionViewHolder.binding.textView.setTextColor(e.h.b.a.d_2.a(this.context, R.color.white));
                                break;
                            }
                        case 51:
                            if (myAppAnswer.equals("3")) {
                                questionViewHolder.binding.itemView.setBackground(e.h.b.a.c.b(this.context, R.drawable.circle_black));
                                questionViewHolder.binding.textView.setTextColor(e.h.b.a.d_2.a(this.context, R.color.white));
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The click handler is attached even when the item is null; it receives that null
        // question.
        RelativeLayout relativeLayout2 = questionViewHolder.binding.rootView;
        h.s.b.k_2.e(relativeLayout2, "bindind.parentLLTestpad");
        AppExtensions.setOnSafeClickListener(relativeLayout2, 500L, new QuestionClickHandler(this, question, absoluteAdapterPosition));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h.s.b.k_2.f(viewGroup, "parent");
        QuestionItemBinding questionItemBindingInflate = QuestionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        h.s.b.k_2.e(questionItemBindingInflate, "inflate(\n               \u2026      false\n            )");
        return new QuestionViewHolder(questionItemBindingInflate);
    }
}
