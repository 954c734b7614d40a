/*
 * Compares Video entries for a RecyclerView list differ: they are the same item when their ids
 * match and have the same contents when their titles match. No other Video field is considered.
 */
package app.list.diff;

import com.myapp.android.model.Video;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDiffCallback extends DiffUtil.ItemCallback<Video> {
    @Override
    public boolean areItemsTheSame(Video oldItem, Video newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Null-aware comparison: two videos that both have null ids are treated as the same item.
        return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Video oldItem, Video newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem.getTitle(), (Object) newItem.getTitle());
    }
}
