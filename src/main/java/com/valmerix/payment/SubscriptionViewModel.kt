/*
 * Keeps a subscription purchase's state across activity recreation and runs its backend calls.
 * Each call is enqueued on MainRepository and its Retrofit Response is posted to a matching
 * LiveData for the screen to observe; a network failure leaves that LiveData unchanged.
 */
package com.valmerix.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.datamodels.UserProfile
import com.valmerix.remote.repository.MainRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The state of a subscription purchase and the backend calls that make it. */
class SubscriptionViewModel(private val mainRepository: MainRepository) : ViewModel() {
    /**
     * Of these fields, only userData, sessionId and txnId are read in this class.
     */
    var currencyType: String? = null
    var txnId: String? = null
    var bundleId = 0
    var purchaseType = 0
    var courseId = ""
    var catId = ""
    var catName = ""
    var referralCode = ""
    var sessionId: String? = null
    var isStripeSupported = false
    var userData: UserProfile? = null

    val stripePaymentStatus = MutableLiveData<Response<SubscriptionPaymentData.StripePaymentStatus>?>()
    val stripeCheckoutSession = MutableLiveData<Response<SubscriptionPaymentData.StripeCheckoutSession>>()
    val updateBackendResponse = MutableLiveData<Response<ApiResponse>?>()
    val payuPaymentParams = MutableLiveData<Response<SubscriptionPaymentData.PayuParams>>()

    fun updateBackend(map: Map<String, String>) =
        mainRepository.updateSubscriptionPayment(map).enqueue(into(updateBackendResponse))

    fun fetchPayuPaymentParams(map: Map<String, String>) =
        mainRepository.getPayuPaymentParams(map).enqueue(into(payuPaymentParams))

    fun createStripeCheckoutSession(map: Map<String, String>) =
        mainRepository.createStripeCheckoutSession(map).enqueue(into(stripeCheckoutSession))

    /**
     * Reads token, sessionId and txnId at call time, so they must be set first; any that is null
     * is sent as an empty string.
     */
    fun checkStripePaymentStatus() = mainRepository.checkStripePaymentStatus(
        mapOf("token" to (userData?.token ?: ""), "apiKey" to "YOUR_API_KEY",
            "sessionId" to (sessionId ?: ""), "txnid" to (txnId ?: ""))
    ).enqueue(into(stripePaymentStatus))

    /**
     * postValue can run off the main thread; observers get the value on it later, and if several
     * posts land before then only the last is seen.
     */
    private fun <T> into(target: MutableLiveData<Response<T>?>) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = target.postValue(response)
        override fun onFailure(call: Call<T>, t: Throwable) {}
    }

    /**
     * A second overload for LiveData of non-null Response; both erase to the same JVM signature,
     * so this one needs its own JVM name.
     */
    @JvmName("intoNonNull")
    private fun <T> into(target: MutableLiveData<Response<T>>) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = target.postValue(response)
        override fun onFailure(call: Call<T>, t: Throwable) {}
    }
}
