/*
 * DiffUtil item callback for menu entries that matches entries by id and treats a matched entry as
 * changed only when its name differs; null-safe equality makes two nulls equal.
 */
package app.home.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.home.model.Menu;

import kotlin.jvm.internal.Intrinsics;

public final class MenuDiffCallback extends DiffUtil.ItemCallback<Menu> {

    @Override
    public boolean areItemsTheSame(@NonNull Menu oldItem, @NonNull
                                       Menu newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull Menu oldItem, @NonNull
                                          Menu newItem) {
        return Intrinsics.areEqual(oldItem.getName(), newItem.getName());
    }


}
