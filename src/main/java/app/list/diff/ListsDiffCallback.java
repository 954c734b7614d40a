/*
 * Tells a RecyclerView list differ how to compare two Lists entries. Entries are the same item
 * when their ids match. Their contents match only when both title and selection state agree, so a
 * row whose selection was toggled is rebound even if its title is unchanged.
 */
package app.list.diff;

import com.myapp.android.model.courses.Lists;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ListsDiffCallback extends DiffUtil.ItemCallback<Lists> {
    @Override
    public boolean areItemsTheSame(@NotNull Lists oldItem, @NotNull Lists newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Ids are compared with null-aware equality, so two entries that both have a null id count
        // as the same item.
        return Intrinsics.areEqual((Object) oldItem.getId(), (Object) newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NotNull Lists oldItem, @NotNull Lists newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem.getTitle(), (Object) newItem.getTitle()) && oldItem.isSelectStatus() == newItem.isSelectStatus();
    }
}
