package com.payu.paymentparamhelper;

import java.io.Serializable;

/** Stand-in for PayU's PaymentParams (in.payu:paymentparamhelper): only the members the app calls. */
public class PaymentParams implements Serializable {
    private String key, amount, productInfo, firstName, email, userCredentials, txnId, phone, surl, furl;
    private String udf1, udf2, udf3, udf4, udf5, hash;

    public String getKey() { return key; }
    public void setKey(String v) { key = v; }
    public String getAmount() { return amount; }
    public void setAmount(String v) { amount = v; }
    public String getProductInfo() { return productInfo; }
    public void setProductInfo(String v) { productInfo = v; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String v) { firstName = v; }
    public String getEmail() { return email; }
    public void setEmail(String v) { email = v; }
    public String getUserCredentials() { return userCredentials; }
    public void setUserCredentials(String v) { userCredentials = v; }
    public String getTxnId() { return txnId; }
    public void setTxnId(String v) { txnId = v; }
    public String getPhone() { return phone; }
    public void setPhone(String v) { phone = v; }
    public String getSurl() { return surl; }
    public void setSurl(String v) { surl = v; }
    public String getFurl() { return furl; }
    public void setFurl(String v) { furl = v; }
    public String getUdf1() { return udf1; }
    public void setUdf1(String v) { udf1 = v; }
    public String getUdf2() { return udf2; }
    public void setUdf2(String v) { udf2 = v; }
    public String getUdf3() { return udf3; }
    public void setUdf3(String v) { udf3 = v; }
    public String getUdf4() { return udf4; }
    public void setUdf4(String v) { udf4 = v; }
    public String getUdf5() { return udf5; }
    public void setUdf5(String v) { udf5 = v; }
    public String getHash() { return hash; }
    public void setHash(String v) { hash = v; }
}
