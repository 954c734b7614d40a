package app.testseries.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.quiz.model.QuestionOption;

import java.util.Objects;

/**
 * Options of a question (they share the question's id, so the text tells them apart). A change of
 * selection alone gives the payload true, which redraws only the background.
 */
public final class OptionDiffCallback extends DiffUtil.ItemCallback<QuestionOption> {

    @Override
    public boolean areItemsTheSame(QuestionOption oldItem, QuestionOption newItem) {
        // Both id and text must match, because every option of one question carries the same
        // optionId.
        return Objects.equals(oldItem.optionId, newItem.optionId) && Objects.equals(oldItem.option, newItem.option);
    }

    @Override
    public boolean areContentsTheSame(QuestionOption oldItem, QuestionOption newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public Object getChangePayload(QuestionOption oldItem, QuestionOption newItem) {
        // Only a change of isDefault yields the payload. Any other change gives null and a full
        // rebind.
        return oldItem.isDefault != newItem.isDefault ? Boolean.TRUE : null;
    }
}
