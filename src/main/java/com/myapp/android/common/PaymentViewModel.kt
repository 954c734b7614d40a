package com.myapp.android.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Carries Razorpay's outcome from the activity that receives it (PaymentResultListener) to the
 * purchase step observing it: the payment id, or the error text after the "~!@#$%^&" prefix.
 */
class PaymentViewModel : ViewModel() {
    val paymentResult = MutableLiveData<String>()

    fun onPaymentResult(result: String) {
        // setValue must run on the main thread; a call from any other thread throws.
        paymentResult.value = result
    }
}
