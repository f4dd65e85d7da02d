package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for PayU's checkout screen PayUBaseActivity (PayU sample "sdkui" module, com.payu.payuui), a payment
 * gateway: it answers unpaid (cancelled) unless a test has called {@link #answerNextPaymentPaid()}.
 */
public class PayUBaseActivity extends Activity {
    private static boolean nextPaid;

    /** A test's call: the next payment this screen takes answers paid. */
    public static void answerNextPaymentPaid() {
        nextPaid = true;
    }

    /** A new backend's call: a paid answer armed before it and left unused is dropped. */
    public static void clearPaidAnswer() {
        nextPaid = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = nextPaid;
        nextPaid = false;
        setResult(paid ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("result", paid ? "success" : "cancelled"));
        finish();
    }
}
