package app.player.chat.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.model.chatPojo;

import java.util.Objects;

/** Chat rows are the same message when sender and time match; they redraw when the text changed. */
public final class ChatDiffCallback extends DiffUtil.ItemCallback<chatPojo> {

    @Override
    public boolean areItemsTheSame(chatPojo oldItem, chatPojo newItem) {
        // Id and time must both match, so two messages with the same id but different times are
        // separate rows.
        return Objects.equals(oldItem.getId(), newItem.getId()) && oldItem.getTime() == newItem.getTime();
    }

    @Override
    public boolean areContentsTheSame(chatPojo oldItem, chatPojo newItem) {
        // A row redraws when its message or its type changes.
        return Objects.equals(oldItem.getMessage(), newItem.getMessage()) && Objects.equals(oldItem.getType(), newItem.getType());
    }
}
