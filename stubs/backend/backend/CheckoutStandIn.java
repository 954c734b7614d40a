package backend;

import android.app.Activity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Billing stand-in for Razorpay's checkout screen (com.razorpay.CheckoutActivity), which can't run
 * here (nor can the library's handling of its result, which reports to Razorpay's servers). The
 * app's Checkout.open starts that screen for a result; answerUnpaid takes that request and answers
 * as the library does when the screen is left without a payment: onPaymentError on the activity.
 * It never reports a payment.
 */
public final class CheckoutStandIn {

    private CheckoutStandIn() {
    }

    /** Answers the checkout screen the activity started; false when none was started. */
    public static boolean answerUnpaid(Activity activity) {
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        if (request == null || request.intent.getComponent() == null
                || !"com.razorpay.CheckoutActivity".equals(request.intent.getComponent().getClassName())) {
            return false;
        }
        ((PaymentResultListener) activity).onPaymentError(Checkout.PAYMENT_CANCELED, "Payment Cancelled");
        return true;
    }
}
