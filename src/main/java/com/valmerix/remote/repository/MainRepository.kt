package com.valmerix.remote.repository

import com.valmerix.retrofit2.RestClient

/** The app's data source: the backend's calls that the view models make. */
class MainRepository {

    // Payment options (issue 15)
    fun updateSubscriptionPayment(map: Map<String, String>) = RestClient.getApiService().updateSubscriptionPayment(map)

    fun getPayuPaymentParams(map: Map<String, String>) = RestClient.getApiService().getPayuPaymentParams(map)

    fun createStripeCheckoutSession(map: Map<String, String>) = RestClient.getApiService().createStripeCheckoutSession(map)

    fun checkStripePaymentStatus(map: Map<String, String>) = RestClient.getApiService().checkStripePaymentStatus(map)
}
