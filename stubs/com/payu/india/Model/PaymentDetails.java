package com.payu.india.Model;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class PaymentDetails {
    private String bankName;

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
}
