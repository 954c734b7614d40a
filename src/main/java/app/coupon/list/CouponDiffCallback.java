/*
 * Tells the coupon list's ListAdapter how to compare two CoursesCoupon entries: they are the same
 * item when their ids are equal and have the same contents when their titles are equal.
 */
package app.coupon.list;

import com.myapp.android.coupon.models.CoursesCoupon;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CouponDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object first, Object second) {
        CoursesCoupon oldItem = (CoursesCoupon) first;
        CoursesCoupon newItem = (CoursesCoupon) second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual treats two null ids as equal.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Object first, Object second) {
        CoursesCoupon oldItem = (CoursesCoupon) first;
        CoursesCoupon newItem = (CoursesCoupon) second;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only the title is compared, so two entries with equal titles count as unchanged and the
        // row is not rebound.
        return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
    }
}
