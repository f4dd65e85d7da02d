package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Interfaces.PaymentRelatedDetailsListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. Offline the user has no saved wallets: the answer lists none. */
public class GetPaymentRelatedDetailsTask {
    private final PaymentRelatedDetailsListener listener;

    public GetPaymentRelatedDetailsTask(PaymentRelatedDetailsListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig... configs) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentRelatedDetailsResponse(new PayuResponse()));
    }
}
