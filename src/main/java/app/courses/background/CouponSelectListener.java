package app.courses.background;

import com.myapp.android.coupon.models.Available;
import com.myapp.android.courses.fragment.CoursePurchaseFragment;

import app.databinding.CoursePurchaseBinding;
import app.network.api.NetworkCall;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the coupon picked by the user; shows its title and then asks the server to apply a
 * coupon.
 */
public final class CouponSelectListener extends Lambda implements Function1 {

    public final CoursePurchaseFragment this$0;

    public CouponSelectListener(CoursePurchaseFragment coursePurchaseFragment) {
        super(1);
        this.this$0 = coursePurchaseFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Available selectedCoupon = (Available) obj;
        // Throws if the selected coupon is null, before any view is touched.
        Intrinsics.checkNotNullParameter(selectedCoupon, "selectedCoupon");
        CoursePurchaseBinding binding = this.this$0.getBinding();
        Intrinsics.checkNotNull(binding);
        binding.couponTitle.setText(selectedCoupon.getCoupon_title());
        NetworkCall networkCall = this.this$0.getNetworkRequester();
        Intrinsics.checkNotNull(networkCall);
        // The request carries no coupon value of its own, so the coupon is not passed along
        // through this call; the title is already shown before the call completes.
        networkCall.callApi("https://api.learning.example/index.php/api/payment/apply_coupon", "", true, false);
        return Unit.INSTANCE;
    }
}
