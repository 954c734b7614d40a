/*
 * Draws one dot per Question of a test, colored by the question's state and without numbers or
 * click handling, using QuestionDiffCallback for list updates. onCreateViewHolder wraps the
 * inflated test_serise_dot_layout in a DualViewBinding, and onBindViewHolder sets only the
 * background of its rightView. The active question wins over any answer code; otherwise the answer
 * string picks the drawable with the same mapping QuestionAdapter uses for its cells.
 */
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

import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

public final class TestSeriesDotAdapter extends ListAdapter {
    public final Context context;

    public final class DotViewHolder extends RecyclerView.ViewHolder {
        public final DualViewBinding binding;

        public DotViewHolder(DualViewBinding dualViewBinding) {
            // The holder's item view is leftView, while the binding code below paints rightView;
            // the binding is built from the inflated view passed for both.
            super(dualViewBinding.leftView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dualViewBinding, "bindind");
            this.binding = dualViewBinding;
        }
    }

    public TestSeriesDotAdapter(Context context) {
        super(new QuestionDiffCallback());
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DotViewHolder dotViewHolder = (DotViewHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dotViewHolder, "holder");
        // A null item leaves the dot as previously drawn.
        Question question = (Question) this.getItem(dotViewHolder.getAbsoluteAdapterPosition());
        if (question != null) {
            // Returns right after drawing circle9, so an active question's answer code is never
            // consulted.
            if (question.isActiveStatus()) {
                View view = dotViewHolder.binding.rightView;
                Context context = this.context;
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.circle9));
                return;
            }
            String myAppAnswer = question.getMyAppAnswer();
            if (myAppAnswer != null) {
                // Matching is on exact strings: the hashCode case picks a candidate and equals
                // confirms it. "" and "0" give circle_bg, "1" circle2 and "3" circle_black, each
                // returning at once; any other value or a null answer sets nothing.
                switch (myAppAnswer.hashCode()) {
                    case 0:
                        if (myAppAnswer.equals("")) {
                            View view5 = dotViewHolder.binding.rightView;
                            Context context5 = this.context;
                            view5.setBackground(androidx.core.content.ContextCompat.getDrawable(context5, R.drawable.circle_bg));
                            return;
                        }
                        return;
                    case 48:
                        if (myAppAnswer.equals("0")) {
                            View view6 = dotViewHolder.binding.rightView;
                            Context context6 = this.context;
                            view6.setBackground(androidx.core.content.ContextCompat.getDrawable(context6, R.drawable.circle_bg));
                            return;
                        }
                        return;
                    case 49:
                        if (myAppAnswer.equals("1")) {
                            View view2 = dotViewHolder.binding.rightView;
                            Context context2 = this.context;
                            view2.setBackground(androidx.core.content.ContextCompat.getDrawable(context2, R.drawable.circle2));
                            return;
                        }
                        return;
                    case 50:
                        if (myAppAnswer.equals("2")) {
                            // "2" breaks out of the switch to the shared circle assignment after
                            // it, instead of returning.
                            break;
                        } else {
                            return;
                        }
                    case 51:
                        if (myAppAnswer.equals("3")) {
                            View view3 = dotViewHolder.binding.rightView;
                            Context context3 = this.context;
                            view3.setBackground(androidx.core.content.ContextCompat.getDrawable(context3, R.drawable.circle_black));
                            return;
                        }
                        return;
                    case 52:
                        if (myAppAnswer.equals("4")) {
                            // "4" takes the same path as "2"; e.g. an answer of "4" matches its
                            // case, passes equals and ends with the circle drawable.
                            break;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
                // Reached only from the "2" and "4" cases.
                View view4 = dotViewHolder.binding.rightView;
                Context context4 = this.context;
                view4.setBackground(androidx.core.content.ContextCompat.getDrawable(context4, R.drawable.circle));
                return;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.test_serise_dot_layout, viewGroup, false);
        // Fails fast with the message rootView if inflation returned null; no child view lookup is
        // done, since the binding uses only the root.
        Objects.requireNonNull(viewInflate, "rootView");
        DualViewBinding dualViewBindingInflate = new DualViewBinding(viewInflate, viewInflate);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dualViewBindingInflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new DotViewHolder(dualViewBindingInflate);
    }
}
