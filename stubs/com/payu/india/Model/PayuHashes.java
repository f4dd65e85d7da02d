package com.payu.india.Model;

import java.io.Serializable;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class PayuHashes implements Serializable {
    private String paymentHash;
    private String paymentRelatedDetailsForMobileSdkHash;
    private String vasForMobileSdkHash;

    public String getPaymentHash() { return paymentHash; }
    public void setPaymentHash(String hash) { this.paymentHash = hash; }
    public String getPaymentRelatedDetailsForMobileSdkHash() { return paymentRelatedDetailsForMobileSdkHash; }
    public void setPaymentRelatedDetailsForMobileSdkHash(String hash) { this.paymentRelatedDetailsForMobileSdkHash = hash; }
    public String getVasForMobileSdkHash() { return vasForMobileSdkHash; }
    public void setVasForMobileSdkHash(String hash) { this.vasForMobileSdkHash = hash; }
}
