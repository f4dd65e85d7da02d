package com.razorpay;

/** Stand-in for Razorpay's VPA check callback (com.razorpay:customui). */
public interface ValidateVpaCallback {
    void onResponse(boolean valid);

    void onFailure();
}
