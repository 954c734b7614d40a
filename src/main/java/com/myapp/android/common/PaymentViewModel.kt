package com.myapp.android.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shell for issue 10: carries the Razorpay outcome that ThemeActivity receives (a payment id, or
 * the error text after the "~!@#$%^&" prefix) to the purchase screens observing it.
 */
class PaymentViewModel : ViewModel() {
    val paymentResult = MutableLiveData<String>()

    fun onPaymentResult(result: String) {
        paymentResult.value = result
    }
}
