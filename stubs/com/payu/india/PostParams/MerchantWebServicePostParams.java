package com.payu.india.PostParams;

import com.payu.india.Model.MerchantWebService;
import com.payu.paymentparamhelper.PostData;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class MerchantWebServicePostParams {
    private final MerchantWebService service;

    public MerchantWebServicePostParams(MerchantWebService service) {
        this.service = service;
    }

    /** The form a web-service call posts; code 5019 when the key, command or hash is missing. */
    public PostData getMerchantWebServicePostParams() {
        if (service.getKey() == null || service.getCommand() == null || service.getHash() == null) {
            return new PostData(5019, "Mandatory param is missing");
        }
        return new PostData(0, "key=" + service.getKey() + "&command=" + service.getCommand() + "&hash="
                + service.getHash() + "&var1=" + service.getVar1());
    }
}
