/*
 * Tells DiffUtil how to compare Lists entries. Identity is the id and content equality is the
 * title, both compared null-safely. An entry whose other fields change while its id and title stay
 * the same keeps its current view without being rebound.
 */
package f.h.a.i.diff;

import com.myapp.android.model.courses.Lists;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CoursesListDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Lists oldItem2 = (Lists) oldItem;
        Lists newItem2 = (Lists) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getId(), newItem2.getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Lists oldItem2 = (Lists) oldItem;
        Lists newItem2 = (Lists) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return Intrinsics.areEqual(oldItem2.getTitle(), newItem2.getTitle());
    }
}
