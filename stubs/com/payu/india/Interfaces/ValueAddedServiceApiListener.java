package com.payu.india.Interfaces;

import com.payu.india.Model.PayuResponse;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public interface ValueAddedServiceApiListener {
    void onValueAddedServiceApiResponse(PayuResponse payuResponse);
}
