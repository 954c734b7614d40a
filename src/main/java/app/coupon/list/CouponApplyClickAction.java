/*
 * Click action for one coupon row: when run with the clicked view, it checks that the view is
 * non-null and passes its stored coupon to the adapter's callback.
 */
package app.coupon.list;

import android.view.View;

import com.myapp.android.coupon.models.Available;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CouponApplyClickAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public final Available coupon;
    public final CouponAdapter adapter;

    public CouponApplyClickAction(CouponAdapter adapter, Available coupon) {
        super(1);
        this.adapter = adapter;
        this.coupon = coupon;
    }

    /**
     * Generic Function1 entry point: it casts the argument to View, which throws
     * ClassCastException for any other type, and returns Unit.
     */
    @Override
    public Object invoke(Object view) {
        this.invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.adapter.callback.invoke(this.coupon);
    }
}
