package app.testseries.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DualViewBinding;
import app.testseries.diff.QuestionDiffCallback;

import com.myapp.android.R;
import com.myapp.android.testSerise.model.Question;

import e.z.a.w;

import java.util.Objects;

/**
 * Status dots for questions, one per item, diffed with QuestionDiffCallback.
 */
public final class TestSeriesDotAdapter extends w {
    public final Context context;

    public final class DotViewHolder extends RecyclerView.ViewHolder {
        public final DualViewBinding binding;

        public DotViewHolder(DualViewBinding dualViewBinding) {
            super(dualViewBinding.leftView);
            h.s.b.k_2.f(dualViewBinding, "bindind");
            this.binding = dualViewBinding;
        }
    }

    public TestSeriesDotAdapter(Context context) {
        super(new QuestionDiffCallback());
        h.s.b.k_2.f(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DotViewHolder dotViewHolder = (DotViewHolder) viewHolder;
        h.s.b.k_2.f(dotViewHolder, "holder");
        // The item is looked up by the holder's absolute position, not by the position argument.
        Question question = (Question) this.getItem(dotViewHolder.getAbsoluteAdapterPosition());
        if (question != null) {
            // The active question's style wins over any answer state.
            if (question.isActiveStatus()) {
                View view = dotViewHolder.binding.rightView;
                Context context = this.context;
                Object obj = e.h.b.a.a_4;
                view.setBackground(e.h.b.a.c.b(context, R.drawable.circle9));
                return;
            }
            String myAppAnswer = question.getMyAppAnswer();
            if (myAppAnswer != null) {
                // Switch on hashCode, then equals, to match the answer codes. For example,
                // "1".hashCode() is 49 and "" has hash 0.
                switch (myAppAnswer.hashCode()) {
                    // Null or unmatched answers return without setting a background, so the view
                    // keeps whatever it had before.
                    case 0:
                        if (myAppAnswer.equals("")) {
                            View view5 = dotViewHolder.binding.rightView;
                            Context context5 = this.context;
                            Object obj5 = e.h.b.a.a_4;
                            view5.setBackground(e.h.b.a.c.b(context5, R.drawable.circle_bg));
                            return;
                        }
                        return;
                    // "" and "0" share the circle_bg style.
                    case 48:
                        if (myAppAnswer.equals("0")) {
                            View view6 = dotViewHolder.binding.rightView;
                            Context context6 = this.context;
                            Object obj6 = e.h.b.a.a_4;
                            view6.setBackground(e.h.b.a.c.b(context6, R.drawable.circle_bg));
                            return;
                        }
                        return;
                    case 49:
                        if (myAppAnswer.equals("1")) {
                            View view2 = dotViewHolder.binding.rightView;
                            Context context2 = this.context;
                            Object obj2 = e.h.b.a.a_4;
                            view2.setBackground(e.h.b.a.c.b(context2, R.drawable.circle2));
                            return;
                        }
                        return;
                    // "2" and "4" both break out of the switch to the shared circle style below.
                    case 50:
                        if (myAppAnswer.equals("2")) {
                            break;
                        } else {
                            return;
                        }
                    case 51:
                        if (myAppAnswer.equals("3")) {
                            View view3 = dotViewHolder.binding.rightView;
                            Context context3 = this.context;
                            Object obj3 = e.h.b.a.a_4;
                            view3.setBackground(e.h.b.a.c.b(context3, R.drawable.circle_black));
                            return;
                        }
                        return;
                    case 52:
                        if (myAppAnswer.equals("4")) {
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
                // Reached only for "2" or "4".
                View view4 = dotViewHolder.binding.rightView;
                Context context4 = this.context;
                Object obj4 = e.h.b.a.a_4;
                view4.setBackground(e.h.b.a.c.b(context4, R.drawable.circle));
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        h.s.b.k_2.f(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_serise_dot_layout, viewGroup, false);
        // The same root view fills both binding slots.
        Objects.requireNonNull(viewInflate, "rootView");
        DualViewBinding dualViewBindingInflate = new DualViewBinding(viewInflate, viewInflate);
        h.s.b.k_2.e(dualViewBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new DotViewHolder(dualViewBindingInflate);
    }
}
