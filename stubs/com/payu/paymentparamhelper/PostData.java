package com.payu.paymentparamhelper;

/** Stand-in for PayU's PostData (in.payu:paymentparamhelper): a result code (0 = ok) and a result. */
public class PostData {
    private int code;
    private String result;

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() { return code; }
    public String getResult() { return result; }
}
