/*
 * DiffUtil item callback for master category rows: rows with equal ids are treated as the same
 * item, and such a row is only rebound when its name differs. Both comparisons use null-safe
 * equality, so two null values count as equal.
 */
package app.home.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.table.MasteAllCatTable;

import kotlin.jvm.internal.Intrinsics;

public final class MasterCategoryDiffCallback extends DiffUtil.ItemCallback<MasteAllCatTable> {

    @Override
    public boolean areItemsTheSame(@NonNull
                                       MasteAllCatTable oldItem, @NonNull
                                       MasteAllCatTable newItem) {

        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull
                                          MasteAllCatTable oldItem, @NonNull
                                          MasteAllCatTable newItem) {
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }


}
