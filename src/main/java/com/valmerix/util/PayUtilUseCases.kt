/*
 * Runs the PhonePe payment step on behalf of the payment screens. The backend creates the payment
 * through an asynchronous Retrofit call. If the answer carries a page URL, the transaction id goes
 * onto the shared SubscriptionViewModel and the URL goes to the caller's PhonePeCallback. Any
 * other outcome only dismisses the loading dialog.
 */
package com.valmerix.util

import android.app.Activity
import com.valmerix.callback.PhonePeCallback
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient

/** Payment steps the payment screens share. */
class PayUtilUseCases(val activity: Activity, val viewModel: SubscriptionViewModel, val host: Activity) {

    /** Has the backend create a PhonePe payment, then hands its page to [callback]. */
    fun createPhonePePayment(map: Map<String, String>, callback: PhonePeCallback) {
        // The resolver receives the call's name and the request map as text, alongside its two
        // flags.
        RestClient.getApiService().createPhonePePayment(map).enqueue(object :
            ResponseResolver<SubscriptionPaymentData.PhonePePayment>(activity, true, true, "CreatePhonePePayment", map.toString()) {
            override fun success(t: SubscriptionPaymentData.PhonePePayment?) {
                // A null answer or an empty URL ends the flow silently; the callback is not called
                // and txnId is left unchanged.
                if (t?.url.isNullOrEmpty()) {
                    LoadingDialogHelper.dismiss()
                    return
                }
                // The transaction id is stored before the page opens, so it is already set on the
                // view model when the callback runs.
                viewModel.txnId = t!!.transactionId
                callback.openPhonePe(t.url)
            }

            // On failure the callback is not told; only the loader closes.
            override fun error(error: APIError) {
                LoadingDialogHelper.dismiss()
            }
        })
    }
}
