/*
 * Payment-methods callback that ignores both the received methods and any error, doing nothing.
 */
package com.valmerix.activity

import com.razorpay.PaymentMethodsCallback

internal class EmptyPaymentMethodsCallback : PaymentMethodsCallback {
    override fun onPaymentMethodsReceived(paymentMethods: String?) {
    }
    override fun onError(error: String?) {
    }
}
