package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.razorpay.Razorpay
import com.razorpay.RazorpayWebViewClient
import com.razorpay.ValidateVpaCallback
import com.razorpay.ValidationListener
import com.valmerix.activity.WebViewActivity
import com.valmerix.callback.PhonePeCallback
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.datamodels.ApiResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.ResponseResolver
import org.json.JSONObject

// The gateway and backend callbacks of the payment options screen (PaymentOtherOptionActivity).

/** The web view client of Razorpay's checkout page. */
class RazorPayWebViewClient(val activity: Activity, razorpay: Razorpay?) : RazorpayWebViewClient(razorpay)

/** Ignores Razorpay's VPA check. */
class VpaValidationCallback : ValidateVpaCallback {
    override fun onResponse(valid: Boolean) {}
    override fun onFailure() {}
}

/** Submits a payload Razorpay found valid; shows why one is not. */
class RazorPayValidationListener(val request: JSONObject, val activity: PaymentOtherOptionActivity) : ValidationListener {
    override fun onValidationSuccess() {
        activity.binding.paymentWebview.visibility = View.VISIBLE
        activity.binding.netBankingAvailableOptionsList.visibility = View.GONE
        LoadingDialogHelper.show(activity)
        activity.razorpay!!.submit(request, activity)
    }

    override fun onValidationError(error: MutableMap<String, String>?) {
        LoadingDialogHelper.dismiss()
        toastPayment(activity, error?.get("description"))
    }
}

/** Opens the PhonePe page of a payment; its answer comes back as request 777. */
class PhonePePaymentCallback(val activity: Activity) : PhonePeCallback {
    override fun openPhonePe(url: String) {
        LoadingDialogHelper.dismiss()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.phonepe.app")
        activity.startActivityForResult(intent, 777)
    }
}

/** Returns the successful purchase to the caller with its transaction. */
internal fun finishPaid(activity: Activity) {
    val screen = activity as PaymentOtherOptionActivity
    val data = Intent().putExtra("txnId_Edu", screen.subscriptionViewModel.txnId)
    if (!TextUtils.isEmpty(screen.selectedPaymentOptionName)) {
        data.putExtra("paymentOptionInString", screen.selectedPaymentOptionName)
    }
    activity.setResult(Activity.RESULT_OK, data)
    activity.finish()
}

/** The backend's answer to a finished Razorpay payment: success returns to the caller, else the failure shows. */
class RazorPayCompleteCallback(val activity: Activity, val isSuccess: Boolean, params: String) :
    ResponseResolver<ApiResponse>(activity, false, true, "RazorPayCompletePayment", params) {
    override fun success(t: ApiResponse?) {
        LoadingDialogHelper.dismiss()
        if (isSuccess && t?.status == 200) finishPaid(activity) else toastPayment(activity, t?.message)
    }

    override fun error(error: APIError) {
        LoadingDialogHelper.dismiss()
        toastPayment(activity, error.message)
    }
}

/** The backend's answer to a Paytm payment: success returns to the caller, else the failure shows. */
class PayTmCallback(val activity: Activity, params: String) :
    ResponseResolver<ApiResponse>(activity, false, true, "SubscriptionResponseFromPayTmSDK", params) {
    override fun success(t: ApiResponse?) {
        LoadingDialogHelper.dismiss()
        if (t?.status == 200) finishPaid(activity) else toastPayment(activity, t?.message)
    }

    override fun error(error: APIError) {
        LoadingDialogHelper.dismiss()
        toastPayment(activity, error.message)
    }
}

/** The PayPal order the backend made: opens its approval page, whose answer comes back as request 102. */
class PayPalCallback(val activity: Activity, params: String) :
    ResponseResolver<SubscriptionPaymentData.PayPalOrder>(activity, true, true, "Subscription_PayPal", params) {
    override fun success(t: SubscriptionPaymentData.PayPalOrder?) {
        LoadingDialogHelper.dismiss()
        if (t == null || TextUtils.isEmpty(t.approvalUrl)) {
            toastPayment(activity, null)
            return
        }
        (activity as PaymentOtherOptionActivity).subscriptionViewModel.txnId = t.transactionId
        activity.startActivityForResult(Intent(activity, WebViewActivity::class.java).putExtra("url", t.approvalUrl), 102)
    }

    override fun error(error: APIError) {
        LoadingDialogHelper.dismiss()
    }
}
