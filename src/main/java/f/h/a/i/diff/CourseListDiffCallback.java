/*
 * Tells DiffUtil how to compare Courselist items. Two items are the same entry when their ids are
 * equal, and their contents count as unchanged when their titles are equal. Both checks are
 * null-safe, so two null ids also match. A change to any field other than the title does not cause
 * a rebind.
 */
package f.h.a.i.diff;

import com.myapp.android.model.Courselist;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CourseListDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Courselist oldItem2 = (Courselist) oldItem;
        Courselist newItem2 = (Courselist) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getId(), newItem2.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Courselist oldItem2 = (Courselist) oldItem;
        Courselist newItem2 = (Courselist) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getTitle(), newItem2.getTitle());
    }
}
