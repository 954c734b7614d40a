package app.testseries.diffcallback;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.testSerise.model.Questions2;

import java.util.Objects;

/** Solved questions in the solution palette: the same id; redrawn when the focus moves. */
public final class QuestionDiffCallback extends DiffUtil.ItemCallback<Questions2> {

    @Override
    public boolean areItemsTheSame(Questions2 oldItem, Questions2 newItem) {
        return Objects.equals(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(Questions2 oldItem, Questions2 newItem) {
        // Focus and answer state decide a redraw. Other fields changing alone leave the palette
        // cell untouched.
        return oldItem.activeStatus == newItem.activeStatus && Objects.equals(oldItem.state, newItem.state);
    }
}
