/*
 * Tells DiffUtil how to compare FaqData rows. areItemsTheSame returns true for any pair of rows,
 * and areContentsTheSame compares only the expanded flag. A row is rebound when it is opened or
 * collapsed, but a change to its text with the same flag is not redrawn.
 */
package f.h.a.i.diff;

import com.myapp.android.model.faqs.FaqData;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class FaqDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        FaqData oldItem2 = (FaqData) oldItem;
        FaqData newItem2 = (FaqData) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return true;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        FaqData oldItem2 = (FaqData) oldItem;
        FaqData newItem2 = (FaqData) newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        return oldItem2.getExpanded() == newItem2.getExpanded();
    }
}
