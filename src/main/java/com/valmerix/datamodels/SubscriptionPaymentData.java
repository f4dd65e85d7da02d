package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

/** The backend's payment answers for a subscription. */
public class SubscriptionPaymentData {

    /** The gateway the backend prefers for the user; the payment screen only receives it. */
    public static class DefaultPaymentGateway implements Parcelable {
        public static final Creator<DefaultPaymentGateway> CREATOR = new Creator<DefaultPaymentGateway>() {
            @Override
            public DefaultPaymentGateway createFromParcel(Parcel in) {
                return new DefaultPaymentGateway();
            }

            @Override
            public DefaultPaymentGateway[] newArray(int size) {
                return new DefaultPaymentGateway[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /** The fields a PayU payment is made with, and the salt its hashes take. */
    public static class PayuParams {
        public String key, amount, productInfo, txnId, phone, surl, furl, udf1, udf2, udf3, udf4, udf5, salt;
    }

    /** A Stripe checkout session: its transaction, id and page. */
    public static class StripeCheckoutSession {
        public String txnId, sessionId, url;
    }

    /** Whether a Stripe session's payment is done. */
    public static class StripePaymentStatus {
        public boolean IsPaymentDone;
    }

    /** A PayPal order: its transaction and the page that approves it. */
    public static class PayPalOrder {
        public String transactionId, approvalUrl;
    }

    /** A PhonePe payment: its transaction and the page that takes it. */
    public static class PhonePePayment {
        public String transactionId, url;
    }
}
