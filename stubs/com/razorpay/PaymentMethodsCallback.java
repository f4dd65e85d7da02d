package com.razorpay;

/** Stand-in for Razorpay's payment-methods callback (com.razorpay:customui). */
public interface PaymentMethodsCallback {
    void onPaymentMethodsReceived(String paymentMethods);

    void onError(String error);
}
