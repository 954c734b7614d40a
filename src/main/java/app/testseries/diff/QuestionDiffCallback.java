package app.testseries.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.testSerise.model.Question;

import java.util.Objects;

/** Questions of a test being taken: the same id; redrawn when the answer code or focus changes. */
public final class QuestionDiffCallback extends DiffUtil.ItemCallback<Question> {

    @Override
    public boolean areItemsTheSame(Question oldItem, Question newItem) {
        return Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Question oldItem, Question newItem) {
        // Only focus and the stored answer are compared, so a change to any other field alone
        // leaves the row as drawn.
        return oldItem.activeStatus == newItem.activeStatus
                && Objects.equals(oldItem.myAppAnswer, newItem.myAppAnswer);
    }
}
