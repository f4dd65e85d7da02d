package com.razorpay;

import android.webkit.WebViewClient;

/** Stand-in for Razorpay's checkout web view client (com.razorpay:customui). */
public class RazorpayWebViewClient extends WebViewClient {
    public RazorpayWebViewClient(Razorpay razorpay) {
    }
}
