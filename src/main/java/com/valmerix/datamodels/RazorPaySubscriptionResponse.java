package com.valmerix.datamodels;

/** The order the backend creates for a Razorpay payment. */
public class RazorPaySubscriptionResponse {
    public String amount;
    public String transactionId;
    public String orderId;
    public String razorpayKey;
    public String description;
    public String email;
    public String contactNumber;
}
