package com.payu.india.Payu;

import android.content.Context;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class Payu {
    private static Payu instance;

    public static synchronized Payu setInstance(Context context) {
        instance = new Payu();
        return instance;
    }
}
