package com.payu.india.PostParams;

import com.payu.paymentparamhelper.PaymentParams;
import com.payu.paymentparamhelper.PostData;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class PaymentPostParams {
    private final PaymentParams params;
    private final String mode;

    public PaymentPostParams(PaymentParams params, String mode) {
        this.params = params;
        this.mode = mode;
    }

    /** The form a payment posts; code 5019 when the key, transaction or hash is missing. */
    public PostData getPaymentPostParams() {
        if (params == null || params.getKey() == null || params.getTxnId() == null || params.getHash() == null) {
            return new PostData(5019, "Mandatory param is missing");
        }
        return new PostData(0, "key=" + params.getKey() + "&txnid=" + params.getTxnId() + "&amount="
                + params.getAmount() + "&bankcode=" + mode + "&hash=" + params.getHash());
    }
}
