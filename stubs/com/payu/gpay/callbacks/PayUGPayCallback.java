package com.payu.gpay.callbacks;

/** Stand-in for PayU's Google Pay callback (in.payu:payu-gpay). */
public interface PayUGPayCallback {
    void onResponse(boolean available);

    void onError(String code, String message);
}
