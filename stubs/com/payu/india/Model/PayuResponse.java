package com.payu.india.Model;

import java.util.ArrayList;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class PayuResponse {
    private ArrayList<PaymentDetails> cashCard = new ArrayList<>();

    public ArrayList<PaymentDetails> getCashCard() { return cashCard; }
    public void setCashCard(ArrayList<PaymentDetails> cashCard) { this.cashCard = cashCard; }
}
