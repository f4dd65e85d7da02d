package com.razorpay;

import java.util.Map;

/** Stand-in for Razorpay's payload validation listener (com.razorpay:customui). */
public interface ValidationListener {
    void onValidationSuccess();

    void onValidationError(Map<String, String> error);
}
