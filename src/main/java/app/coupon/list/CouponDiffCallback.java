package app.coupon.list;

import com.myapp.android.coupon.models.CoursesCoupon;

import e.z.a.p;

import h.s.b.k_2;

/**
 * Diff rules for the coupon list: rows match by id, and a row is rebound only when its title
 * changes.
 */
public final class CouponDiffCallback extends p.e_2 {
    @Override
    public boolean areItemsTheSame(Object first, Object second) {
        CoursesCoupon oldItem = (CoursesCoupon) first;
        CoursesCoupon newItem = (CoursesCoupon) second;
        k_2.f(oldItem, "oldItem");
        k_2.f(newItem, "newItem");
        // Two items with the same id count as one row, even when other fields differ.
        return k_2.a(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Object first, Object second) {
        CoursesCoupon oldItem = (CoursesCoupon) first;
        CoursesCoupon newItem = (CoursesCoupon) second;
        k_2.f(oldItem, "oldItem");
        k_2.f(newItem, "newItem");
        // Only the title is compared, so a change in any other field, such as the image, does not
        // rebind the row.
        return k_2.a(oldItem.getTitle(), newItem.getTitle());
    }
}
