package com.payu.india.Model;

import java.io.Serializable;

/** Stand-in for the PayU India SDK (in.payu:payu-sdk), a payment gateway: only the members the app calls. */
public class PayuConfig implements Serializable {
    private String data;
    private int environment;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getEnvironment() { return environment; }
    public void setEnvironment(int environment) { this.environment = environment; }
}
