/*
 * Declares the backend's endpoints for Retrofit; every method is a form-encoded POST whose fields
 * come from the map it is given. The return type sets how a call runs. Suspend functions returning
 * Response, used by MainRepository's content and AI calls, run inside a coroutine. Call results
 * run only when enqueued, as with the ResponseResolver subclasses on the payment screen.
 * Observable results, for sign-in and profile, send their request when subscribed.
 */
package com.valmerix.retrofit2

import com.valmerix.contentLearn.model.ContentBundleInfo
import com.valmerix.contentLearn.model.ContentDetail
import com.valmerix.datamodels.contentPage.ContentPageList
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.FlashcardAiResponse
import com.valmerix.datamodels.SubCourse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import com.valmerix.datamodels.CurrencyConversionResponse
import com.valmerix.datamodels.RazorPaySubscriptionResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.google.gson.JsonElement
import com.valmerix.datamodels.UserProfile
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's endpoints; each takes the form fields that [CommonParams] builds. */
interface ApiService {
    // Content viewer: content detail, extra detail, up next, feedback
    @FormUrlEncoded
    @POST("getContentDetail")
    suspend fun getContentPage(@FieldMap params: Map<String, String>): Response<ContentDetail>

    /**
     * Same body type as getContentDetail, so both detail views parse into ContentDetail.
     */
    @FormUrlEncoded
    @POST("getContentDetailDoc")
    suspend fun getContentDetailDoc(@FieldMap params: Map<String, String>): Response<ContentDetail>

    /**
     * Parses into ContentBundleInfo rather than ContentDetail.
     */
    @FormUrlEncoded
    @POST("getContentExtraDetail")
    suspend fun getContentExtraDetail(@FieldMap params: Map<String, String>): Response<ContentBundleInfo>

    /**
     * The body is a JSON array of next items; an empty array gives an empty list.
     */
    @FormUrlEncoded
    @POST("getCourseNextContent")
    suspend fun getUpNext(@FieldMap params: Map<String, String>): Response<ArrayList<ContentPageList>>

    // Background workers: streaks, time spent on content, offline notifications
    @FormUrlEncoded
    @POST("saveStreakData")
    fun saveStreakData(@FieldMap params: Map<String, String>): Call<ApiResponse>

    /**
     * A Call sends nothing until the caller enqueues or executes it.
     */
    @FormUrlEncoded
    @POST("saveTimeSpentContent")
    fun saveTimeSpentContent(@FieldMap params: Map<String, String>): Call<ApiResponse>

    /**
     * Shares the ApiResponse body of the other two background saves.
     */
    @FormUrlEncoded
    @POST("saveNotificationSent_Offline")
    fun saveNotificationSent_Offline(@FieldMap params: Map<String, String>): Call<ApiResponse>

    // AI study tools: the six generators, a course's chapters, feedback (error reports)
    @FormUrlEncoded
    @POST("getFlashcardExistingOrCreated")
    suspend fun getFlashcardExistingOrCreated(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    /**
     * All six generators share FlashcardAiResponse, and MainRepository wraps each in a flow that
     * emits this Response.
     */
    @FormUrlEncoded
    @POST("getMindMapExistingOrCreated")
    suspend fun getMindMapExistingOrCreated(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getQuickSummaryOrCreated")
    suspend fun getQuickSummaryOrCreated(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getStudyPlanFromQueryOfUser")
    suspend fun getStudyPlanFromQueryOfUser(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getPractiseTestExistingOrCreated")
    suspend fun getPractiseTestExistingOrCreated(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    @FormUrlEncoded
    @POST("getVideoDocCreated")
    suspend fun getVideoDocCreated(@FieldMap params: Map<String, String>): Response<FlashcardAiResponse>

    /**
     * Callback style, unlike the suspend generators above it.
     */
    @FormUrlEncoded
    @POST("getSubCoursesListWithCourseType")
    fun getSubCoursesListWithCourseType(@FieldMap params: Map<String, String>): Call<ArrayList<SubCourse>>

    /**
     * Raw ResponseBody: the caller reads the bytes itself and must close the body when done.
     */
    @FormUrlEncoded
    @POST("sendFeedback")
    fun sendFeedback(@FieldMap params: Map<String, String>): Call<ResponseBody>

    // Payment options (issue 15)
    @FormUrlEncoded @POST("GetConvertionAmountv1")
    fun getConvertionAmount(@FieldMap map: Map<String, String>): Call<CurrencyConversionResponse>

    @FormUrlEncoded @POST("Subscription_RazorPay")
    fun paySubscriptionWithRazorPay(@FieldMap map: Map<String, String>): Call<RazorPaySubscriptionResponse>

    /**
     * RazorPayCompleteCallback logs failures of this call under the same name,
     * RazorPayCompletePayment.
     */
    @FormUrlEncoded @POST("RazorPayCompletePayment")
    fun razorPayCompletePaymentApi(@FieldMap map: Map<String, String>): Call<ApiResponse>

    /**
     * PayPalCallback reads approvalUrl and transactionId from this body and opens the approval
     * page.
     */
    @FormUrlEncoded @POST("Subscription_PayPal")
    fun paySubscriptionWithPayPal(@FieldMap map: Map<String, String>): Call<SubscriptionPaymentData.PayPalOrder>

    /**
     * PayTmCallback answers this call, and only a status of 200 in the body counts as paid.
     */
    @FormUrlEncoded @POST("SubscriptionResponseFromPayTmSDK")
    fun subscriptionResponseFromPayTmSDK(@FieldMap map: Map<String, String>): Call<ApiResponse>

    /**
     * MainRepository exposes this call and the PayU and Stripe calls below as Call objects for the
     * caller to run.
     */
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

    // sign-in, OTP login and sign-up
    @FormUrlEncoded
    @POST("signIn")
    fun signIn(@FieldMap params: Map<String, String>): Observable<UserProfile>

    /**
     * Each subscription sends the request again, since Retrofit's Observable results are cold.
     */
    @FormUrlEncoded
    @POST("socialLogin")
    fun socialLogin(@FieldMap params: Map<String, String>): Observable<UserProfile>

    @FormUrlEncoded
    @POST("generateOTPForLogin")
    fun generateOTPForLogin(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    /**
     * Verifying the OTP returns a UserProfile, as signIn and socialLogin do, while
     * generateOTPForLogin returns only an ApiResponse.
     */
    @FormUrlEncoded
    @POST("verifyOTPForLogin")
    fun verifyOTPForLogin(@FieldMap params: Map<String, String>): Observable<UserProfile>

    /**
     * Unlike the other sign-in calls, this one is a Call, not an Observable.
     */
    @FormUrlEncoded
    @POST("signUp")
    fun signUp(@FieldMap params: Map<String, String>): Call<UserProfile>

    /**
     * The body parses as a flat map of string keys to string values.
     */
    @FormUrlEncoded
    @POST("getServerKeys")
    fun getServerKeys(@FieldMap params: Map<String, String>): Call<Map<String, String>>

    @FormUrlEncoded
    @POST("forgotPassword")
    fun forgotPassword(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    @FormUrlEncoded
    @POST("contactSupport")
    fun contactSupport(@FieldMap params: Map<String, String>): Observable<ApiResponse>

    /**
     * JsonElement leaves the body's shape for the caller to read.
     */
    @FormUrlEncoded
    @POST("getSliders")
    fun getSliders(@FieldMap params: Map<String, String>): Observable<JsonElement>

    @FormUrlEncoded
    @POST("getUserProfile")
    fun getUserProfile(@FieldMap params: Map<String, String>): Observable<JsonElement>

    @FormUrlEncoded
    @POST("syncUserData")
    fun syncUserData(@FieldMap params: Map<String, String>): Observable<ApiResponse>
}
