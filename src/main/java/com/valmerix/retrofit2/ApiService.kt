package com.valmerix.retrofit2

import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.CurrencyConversionResponse
import com.valmerix.datamodels.RazorPaySubscriptionResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's endpoints; each takes the form fields that [CommonParams] builds. */
interface ApiService {

    // Payment options (issue 15)
    @FormUrlEncoded @POST("GetConvertionAmountv1")
    fun getConvertionAmount(@FieldMap map: Map<String, String>): Call<CurrencyConversionResponse>

    @FormUrlEncoded @POST("Subscription_RazorPay")
    fun paySubscriptionWithRazorPay(@FieldMap map: Map<String, String>): Call<RazorPaySubscriptionResponse>

    @FormUrlEncoded @POST("RazorPayCompletePayment")
    fun razorPayCompletePaymentApi(@FieldMap map: Map<String, String>): Call<ApiResponse>

    @FormUrlEncoded @POST("Subscription_PayPal")
    fun paySubscriptionWithPayPal(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.PayPalOrder>

    @FormUrlEncoded @POST("SubscriptionResponseFromPayTmSDK")
    fun subscriptionResponseFromPayTmSDK(@FieldMap map: Map<String, String>): Call<ApiResponse>

    @FormUrlEncoded @POST("UpdateSubscriptionPayment")
    fun updateSubscriptionPayment(@FieldMap map: Map<String, String>): Call<ApiResponse>

    @FormUrlEncoded @POST("GetPayuPaymentParams")
    fun getPayuPaymentParams(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.PayuParams>

    @FormUrlEncoded @POST("CreateStripeCheckoutSession")
    fun createStripeCheckoutSession(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.StripeCheckoutSession>

    @FormUrlEncoded @POST("CheckStripePaymentStatus")
    fun checkStripePaymentStatus(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.StripePaymentStatus>

    @FormUrlEncoded @POST("CreatePhonePePayment")
    fun createPhonePePayment(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.PhonePePayment>
}
