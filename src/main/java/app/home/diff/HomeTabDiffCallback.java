/*
 * DiffUtil item callback for home tabs: tabs are matched by id and count as unchanged when their
 * titles are equal, using null-safe equality, so two null values compare equal.
 */
package app.home.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.myapp.android.model.theme.HomeTab;

import kotlin.jvm.internal.Intrinsics;

public final class HomeTabDiffCallback extends DiffUtil.ItemCallback<HomeTab> {

    @Override
    public boolean areItemsTheSame(HomeTab oldItem, HomeTab newItem) {
        return Intrinsics.areEqual(oldItem.id, newItem.id);
    }

    @Override
    public boolean areContentsTheSame(HomeTab oldItem, HomeTab newItem) {
        return Intrinsics.areEqual(oldItem.title, newItem.title);
    }


}
