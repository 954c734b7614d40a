/*
 * Tells DiffUtil how to match purchase history rows. Two items are the same entry when their ids
 * are equal, and their contents are unchanged when their titles are equal.
 */
package app.purchasehistory.diff;

import com.myapp.android.purchasehistory.model.PurchaseHistoryItem;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistoryDiffCallback extends DiffUtil.ItemCallback<PurchaseHistoryItem> {
    @Override
    public boolean areItemsTheSame(PurchaseHistoryItem oldItem, PurchaseHistoryItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is null-safe, so two null ids count as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(PurchaseHistoryItem oldItem, PurchaseHistoryItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the title is compared, so an item whose title is unchanged is treated as having the
        // same contents whatever its other fields hold.
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }
}
