package app.coupon.list;

import android.view.View;

import com.myapp.android.coupon.models.Available;

import h.n_2;
import h.s.b.k_2;
import h.s.b.l_2;

/**
 * Click action for an apply button; it hands its bound coupon to the adapter callback.
 */
public final class CouponApplyClickAction extends l_2 implements h.s.a.l_2 {
    public final Available coupon;
    public final CouponAdapter adapter;

    public CouponApplyClickAction(CouponAdapter adapter, Available coupon) {
        super(1);
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public Object invoke(Object view) {
        this.invoke((View) view);
        return n_2.a;
    }

    public final void invoke(View it) {
        k_2.f(it, "it");
        // The coupon is fixed when the row is bound, so a recycled row acts on whatever it was
        // last bound to.
        this.adapter.callback.invoke(this.coupon);
    }
}
