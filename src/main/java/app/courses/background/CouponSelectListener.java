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
 * Called with the coupon picked by the user; puts its code in the coupon field and asks the
 * server to apply it.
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
        binding.enterCouponCOde.setText(selectedCoupon.getCoupon_title());
        NetworkCall networkCall = this.this$0.getNetworkRequester();
        Intrinsics.checkNotNull(networkCall);
        // The coupon's title is its code: the request sends the code field just filled in.
        networkCall.callApi("https://api.example/index.php/api/payment/apply_coupon", "", true, false);
        return Unit.INSTANCE;
    }
}
