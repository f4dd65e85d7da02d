package com.razorpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Razorpay Custom UI SDK (com.razorpay:customui), a payment gateway: only the members
 * the app calls. A submitted payment answers unpaid (cancelled) unless a test has called
 * {@link #answerNextPaymentPaid(String)}; nothing else makes it answer paid.
 */
public class Razorpay {
    /** Razorpay's code for a payment the user cancelled. */
    public static final int PAYMENT_CANCELED = 0;
    /** The payloads submitted, oldest first. */
    public static final List<JSONObject> submitted = new ArrayList<>();
    private static String nextPaidPaymentId;

    private final Activity activity;
    private String apiKey;
    private WebView webView;
    private RazorpayWebViewClient webViewClient;

    public Razorpay(Activity activity, String apiKey) {
        this.activity = activity;
        this.apiKey = apiKey;
    }

    /** A test's call: the next submitted payment answers paid with this payment id. */
    public static void answerNextPaymentPaid(String paymentId) {
        nextPaidPaymentId = paymentId;
    }

    /** A new backend's call: a paid answer armed before it and left unused is dropped. */
    public static void clearPaidAnswer() {
        nextPaidPaymentId = null;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setWebviewClient(RazorpayWebViewClient client) {
        this.webViewClient = client;
    }

    /** Offline there is no list of methods to fetch. */
    public void getPaymentMethods(PaymentMethodsCallback callback) {
        callback.onError("Payment methods are not available");
    }

    /** Offline no VPA can be checked. */
    public void isValidVpa(String vpa, ValidateVpaCallback callback) {
        callback.onFailure();
    }

    public void changeApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /** Checks that the payload names an amount, a currency and an order. */
    public void validateFields(JSONObject payload, ValidationListener listener) {
        Map<String, String> error = new HashMap<>();
        if (payload.optLong("amount", 0) <= 0) {
            error.put("field", "amount");
            error.put("description", "Invalid amount");
        } else if (payload.optString("currency").isEmpty()) {
            error.put("field", "currency");
            error.put("description", "Invalid currency");
        } else if (payload.optString("order_id").isEmpty()) {
            error.put("field", "order_id");
            error.put("description", "Invalid order id");
        }
        if (error.isEmpty()) {
            listener.onValidationSuccess();
        } else {
            listener.onValidationError(error);
        }
    }

    /** Answers unpaid (cancelled) unless a test set the next answer paid. */
    public void submit(JSONObject payload, PaymentResultListener listener) {
        submitted.add(payload);
        String paid = nextPaidPaymentId;
        nextPaidPaymentId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid != null) {
                listener.onPaymentSuccess(paid);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
