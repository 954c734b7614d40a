package app.testseries.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.testSerise.model.TopTenList;

import java.util.Objects;

/** Leaderboard rows: the same user; redrawn when the marks or the rank change. */
public final class LeaderboardDiffCallback extends DiffUtil.ItemCallback<TopTenList> {

    @Override
    public boolean areItemsTheSame(TopTenList oldItem, TopTenList newItem) {
        // Rows are matched by user, so a user moving up or down the board counts as a move, not a
        // removal and an insert.
        return Objects.equals(oldItem.user_id, newItem.user_id);
    }

    @Override
    public boolean areContentsTheSame(TopTenList oldItem, TopTenList newItem) {
        // Only marks and rank decide a redraw.
        return Objects.equals(oldItem.marks, newItem.marks) && Objects.equals(oldItem.rank, newItem.rank);
    }
}
