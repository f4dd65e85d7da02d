package com.payu.india.Tasks;

import android.os.Handler;
import android.os.Looper;

import com.payu.india.Interfaces.ValueAddedServiceApiListener;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuResponse;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. Offline no value-added service is up: the answer lists none. */
public class ValueAddedServiceTask {
    private final ValueAddedServiceApiListener listener;

    public ValueAddedServiceTask(ValueAddedServiceApiListener listener) {
        this.listener = listener;
    }

    public void execute(PayuConfig... configs) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onValueAddedServiceApiResponse(new PayuResponse()));
    }
}
