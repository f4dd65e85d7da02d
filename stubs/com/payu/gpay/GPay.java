package com.payu.gpay;

import android.app.Activity;

import com.payu.gpay.callbacks.PayUGPayCallback;

/** Stand-in for PayU's Google Pay module (in.payu:payu-gpay): Google Pay is never available here. */
public class GPay {
    private static final GPay INSTANCE = new GPay();

    public static GPay getInstance() {
        return INSTANCE;
    }

    public void checkForPaymentAvailability(Activity activity, PayUGPayCallback callback, String hash, String key,
                                            String userCredentials) {
        callback.onResponse(false);
    }
}
