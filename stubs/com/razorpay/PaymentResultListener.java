package com.razorpay;

/** Stand-in for Razorpay's payment result listener (com.razorpay:customui). */
public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
