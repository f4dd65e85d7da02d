/*
 * Runs the checkout screen for a subscription purchase. It reads the plan, amounts and currency
 * from the launching Intent into SubscriptionViewModel, then either charges through Razorpay or
 * through PayU. For Razorpay, startRazorPayPayment asks the backend for an order,
 * initializeRazorPay branches on the option, and onPaymentSuccess or onPaymentError reports back
 * through completeRazorPayPayment. For PayU, loadPaymentDetails leads to the payuPaymentParams
 * observer, which hashes the params and leads through onPaymentRelatedDetailsResponse and
 * onValueAddedServiceApiResponse to PaymentsActivity. These flows share selectedPaymentOption,
 * finalAmount, orderId, razorPayKey and subscriptionViewModel.txnId. onActivityResult and the
 * view-model observers finish the activity with a result Intent.
 */
package com.valmerix.payment.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valmerix.R.dimen as DimenRes
import com.valmerix.R.drawable as DrawableRes
import com.valmerix.R.id as IdRes
import com.valmerix.R.layout as LayoutRes
import com.valmerix.PayuWidgetListener
import com.valmerix.R.string as StringRes
import com.valmerix.activity.WebViewActivity
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.databinding.ActivityPaymentOptionBinding
import com.valmerix.databinding.CardRazorPayBinding
import com.valmerix.databinding.InternationalPaymentBinding
import com.valmerix.databinding.UpiRazorPayBinding
import com.valmerix.datamodels.CurrencyConversionResponse
import com.valmerix.datamodels.CurrencyConversionResponse.CurrencyConversionItem
import com.valmerix.datamodels.RazorPaySubscriptionResponse
import com.valmerix.datamodels.SubscriptionPaymentData
import com.valmerix.fragment.UpiPaymentFragment
import com.valmerix.payment.SubscriptionViewModel
import com.valmerix.payment.adapters.PaymentOptionsAdapter
import com.valmerix.remote.repository.MainRepository
import com.valmerix.retrofit2.APIError
import com.valmerix.retrofit2.CommonParams
import com.valmerix.retrofit2.ResponseResolver
import com.valmerix.retrofit2.RestClient
import com.valmerix.sdkSingletonClasses.TcSdkProvider
import com.valmerix.util.CommonUtil
import com.valmerix.util.DimensionUtil
import com.valmerix.util.PayUtilUseCases
import com.valmerix.util.PaymentUtil
import com.valmerix.util.UserCacheManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.payu.gpay.GPay
import com.payu.gpay.callbacks.PayUGPayCallback
import com.payu.india.Interfaces.PaymentRelatedDetailsListener
import com.payu.india.Model.MerchantWebService
import com.payu.india.Model.PaymentDetails
import com.payu.india.Model.PayuConfig
import com.payu.india.Model.PayuHashes
import com.payu.india.Model.PayuResponse
import com.payu.paymentparamhelper.PaymentParams
import com.payu.paymentparamhelper.PostData
import com.payu.payuui.Activity.PayUBaseActivity
import com.payu.payuui.Activity.PaymentsActivity
import com.razorpay.PaymentMethodsCallback
import com.razorpay.PaymentResultListener
import com.razorpay.Razorpay
import com.truecaller.android.sdk.oAuth.TcSdk
import org.json.JSONObject
import java.text.DecimalFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class PaymentOtherOptionActivity : Hilt_PaymentOtherOptionActivity(), PaymentRelatedDetailsListener,
    com.payu.india.Interfaces.ValueAddedServiceApiListener, PaymentResultListener {
    /**
     * Becomes true when the isIndianIP extra is false, or when the cached user ISD code is neither
     * "91" nor "+91". It switches onCreate to the international panel and currency conversion, and
     * it sends "US" instead of "IN" as counteryCode.
     */
    var isInternationalUser = false
    /**
     * Set to true just before PaymentsActivity is launched from onValueAddedServiceApiResponse.
     * That value is what goes into the "isStandAlonePhonePeAvailable" extra.
     */
    var isPaymentInProgress = false
    /**
     * Written asynchronously by the PayUGPayCallback in the payuPaymentParams observer.
     * onValueAddedServiceApiResponse copies it into the PaymentsActivity Intent.
     */
    var isStandAloneGPayAvailable = false
    /**
     * Stored by onPaymentRelatedDetailsResponse. onValueAddedServiceApiResponse does nothing while
     * this is still null, so the value-added-service step cannot launch a payment before the
     * details step has run.
     */
    var payuResponse: PayuResponse? = null
    var payuConfig: PayuConfig? = null
    var paymentParams: PaymentParams? = null
    /**
     * Assigned in the payuPaymentParams observer for options 3, 4 and 5.
     * onPaymentRelatedDetailsResponse dereferences it with !!, so any path that runs
     * GetPaymentRelatedDetailsTask needs it set first.
     */
    var payuHashes: PayuHashes? = null
    var payUtilUseCases: PayUtilUseCases? = null
    lateinit var defaultPreferences: SharedPreferences
    /**
     * Backs lvWallets and wraps paymentDetailsList directly, so adding to that list followed by
     * notifyDataSetChanged refreshes the rows.
     */
    var paymentDetailsAdapter: PaymentDetailsAdapter? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var subscriptionValidDate: String? = null
    var giftName: String? = null
    var giftEmail: String? = null
    var giftPhone: String? = ""
    var defaultPaymentGateway: SubscriptionPaymentData.DefaultPaymentGateway? = null
    lateinit var binding: ActivityPaymentOptionBinding
    var bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    /**
     * Created empty in onCreate before fetchConvertedAmount can run, because the conversion
     * success callback uses it with !!.
     */
    var currencyConversionItems: ArrayList<CurrencyConversionItem>? = null
    /**
     * When non-null, updatePriceDisplay takes the currency code, amount and symbol from this item
     * instead of the current ones.
     */
    var selectedCurrencyItem: CurrencyConversionItem? = null
    var isRazorPaySupported = false
    var isPaypalSupported = false
    /**
     * A new instance is built on each initializeRazorPay call. Until then, validatePaymentFields
     * and the changeApiKey calls would fail, and onActivityResult does not forward unknown request
     * codes.
     */
    var razorpay: Razorpay? = null
    /**
     * Each of these ArrayAdapters is built in onCreate over walletOptions, netBankingOptions or
     * simplOptions. They keep a reference to that list, so rows appear when the list is filled and
     * the adapter is notified.
     */
    var walletListAdapter: ArrayAdapter<*>? = null
    var netBankingListAdapter: ArrayAdapter<*>? = null
    var simplListAdapter: ArrayAdapter<*>? = null
    var paymentOptionsAdapter: PaymentOptionsAdapter? = null
    var paymentOptions2Adapter: PaymentOptionsAdapter? = null
    lateinit var subscriptionViewModel: SubscriptionViewModel
    var userCacheManager: UserCacheManager? = null

    @Inject
    lateinit var mainRepository: MainRepository
    var payuWidget: com.payu.payuui.Widget.MonthYearPickerDialog? = null
    var currencySymbol: String? = null
    var currencyConversionResponse: CurrencyConversionResponse? = null
    /**
     * actualAmount is the undiscounted list price and finalAmount is the amount charged, both in
     * major currency units. Both start from Intent extras, and the backend or conversion responses
     * can later overwrite them.
     */
    var actualAmount = 0.0
    var finalAmount = 0.0
    var savedAmount = 0.0
    var paymentResultLauncher: ActivityResultLauncher<Intent>? = null
    var facebookEventLogger: com.facebook.appevents.AppEventsLogger? = null
    var tcSdk: TcSdk? = null
    var loadingDialog: AlertDialog? = null
    /**
     * discountAmount and discountPercent are computed only while discountAmount is still 0.0.
     * After the first price render they keep their values on later calls.
     */
    var discountAmount = 0.0
    var paymentWebView: WebView? = null
    var discountPercent = 0.0
    /**
     * Become the rows of lvPaymentOptions in this order. RazorPayCallback receives the same list
     * to map a tapped row back to its label.
     */
    val upiOptionNames = arrayOf("Google Pay", "PhonePe", "UPI", "Debit/Credit Card", "Paytm", "Wallets & More")
    val netBankingOptionNames = arrayOf("Google Pay", "PhonePe", "NetBanking")
    /**
     * Codes seen in this class: 0 card, 1 wallet list, 2 UPI id entry, 3, 4 and 6 each pin a UPI
     * app package for the intent flow, 5 a PayU-only details fetch. The value -1 means nothing is
     * chosen yet.
     */
    var selectedPaymentOption = -1
    /**
     * In onValueAddedServiceApiResponse, 1 or 0 picks the "PPINTENT" or "TEZ" intent post params.
     * onBackPressed resets it to -1 when leaving the secondary lists.
     */
    var pendingPaymentType = -1
    /**
     * The upper-cased currency from the extras. fetchConvertedAmount sends it as newcurrencyType
     * and passes it to updatePriceDisplay.
     */
    var currencyCode: String = ""
    var isIndianIP = true
    /**
     * Filled only once, the first time onPaymentRelatedDetailsResponse sees it empty. This stops
     * repeated PayU responses from duplicating rows.
     */
    val paymentDetailsList = ArrayList<PaymentDetails>()
    var selectedPaymentOptionName: String = ""
    /**
     * The Razorpay order id from the subscription response. It is sent with every Razorpay request
     * and with completeRazorPayPayment.
     */
    var orderId: String = ""
    var additionalDiscount = ""
    var planName: String = ""
    var razorPayKey: String = ""
    /**
     * "#.##" prints at most two decimals and drops trailing zeros. For example, 499.0 gives "499"
     * and 1499.5 gives "1499.5".
     */
    val amountFormat = DecimalFormat("#.##")
    val secondaryOptions = ArrayList<String>()
    val walletOptions = ArrayList<String>()
    val netBankingOptions = ArrayList<String>()
    val tertiaryOptions = ArrayList<String>()
    val simplOptions = ArrayList<String>()
    var email: String = ""
    val decimalFormat = DecimalFormat("#.##")
    var contactNumber: String = ""
    val payuWidgetListener = PayuWidgetListener(this, 1)
    var totalAmountText: String = ""

    /**
     * Builds a Razorpay pay-later request for the given provider and hands it to
     * validatePaymentFields. The amount is sent in minor units, so 1499.5 becomes 149950. Any
     * exception, including a null razorpay, is caught and only printed.
     */
    fun startPayLaterPayment(contact: String, emailId: String, provider: String, orderIdValue: String) {
        try {
            val paymentRequest = JSONObject()
            paymentRequest.put("currency", subscriptionViewModel.currencyType)
            paymentRequest.put("amount", Math.round(finalAmount * 100))
            paymentRequest.put("contact", contact)
            paymentRequest.put("email", emailId)
            paymentRequest.put("display_logo", true)
            paymentRequest.put("order_id", orderIdValue)
            paymentRequest.put("key_id", razorPayKey)
            paymentRequest.put("method", "paylater")
            paymentRequest.put("provider", provider)
            validatePaymentFields(paymentRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the transaction on the backend through subscriptionViewModel.updateBackend. The
     * updateBackendResponse observer in onCreate logs an analytics event when the reply code is
     * not 200.
     */
    fun submitPaymentUpdate() {
        val bundle = Bundle()
        bundle.putString("txnId", "__" + subscriptionViewModel.txnId)
        bundle.putString("bundleId", "" + subscriptionViewModel.bundleId)
        bundle.putString("purchaseTYpe", "" + subscriptionViewModel.purchaseType)
        bundle.putString("CourseId", subscriptionViewModel.courseId)
        bundle.putString("screen", "paymentOption")
        // CommonUtil maps the numeric selectedPaymentOption to the name sent as PaymentThrough.
        val paymentThrough = CommonUtil.getPaymentThroughName(selectedPaymentOption)
        val builder = CommonParams.Builder()
        // userCacheManager is only assigned in onCreate, so this method must not run before it.
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.txnId, "txnid")
        builder.add(subscriptionViewModel.courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(subscriptionViewModel.catId, "CatId")
        builder.add(subscriptionViewModel.catName, "CatName")
        builder.add(subscriptionViewModel.purchaseType, "PurchasedType")
        builder.add(subscriptionViewModel.referralCode, "ReferralCode")
        builder.add(paymentThrough, "PaymentThrough")
        builder.add(giftName, "GiftName")
        builder.add(giftEmail, "GiftEmail")
        builder.add(giftPhone, "GiftPhn")
        builder.add(subscriptionViewModel.bundleId, "bundleid")
        val params = CommonParams(builder)
        subscriptionViewModel.updateBackend(params.map)
    }

    /**
     * Forwards a fixed set of wallet result keys from the bundle to the backend. A missing key is
     * sent as an empty string rather than omitted. PayTmCallback handles the reply.
     */
    fun submitPayTmResponse(bundle: Bundle) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(bundle.get("BANKNAME") ?: "", "BANKNAME")
        builder.add(bundle.get("BANKTXNID") ?: "", "BANKTXNID")
        builder.add(bundle.get("CHECKSUMHASH") ?: "", "CHECKSUMHASH")
        builder.add(bundle.get("CURRENCY") ?: "", "CURRENCY")
        builder.add(bundle.get("GATEWAYNAME") ?: "", "GATEWAYNAME")
        builder.add(bundle.get("MID") ?: "", "MID")
        builder.add(bundle.get("ORDERID") ?: "", "ORDERID")
        builder.add(bundle.get("PAYMENTMODE") ?: "", "PAYMENTMODE")
        builder.add(bundle.get("RESPCODE") ?: "", "RESPCODE")
        builder.add(bundle.get("RESPMSG") ?: "", "RESPMSG")
        builder.add(bundle.get("STATUS") ?: "", "STATUS")
        builder.add(bundle.get("TXNAMOUNT") ?: "", "TXNAMOUNT")
        builder.add(bundle.get("TXNDATE") ?: "", "TXNDATE")
        builder.add(bundle.get("TXNID") ?: "", "TXNID")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().subscriptionResponseFromPayTmSDK(params.map)
        call.enqueue(PayTmCallback(this, params.toString()))
    }

    /**
     * Reports a Razorpay outcome to the backend. onPaymentSuccess calls it with the real payment
     * id and true, and onPaymentError calls it with an empty id and false. The loading dialog
     * shown here is left to RazorPayCompleteCallback, which gets isSuccess.
     */
    fun completeRazorPayPayment(paymentId: String, orderId: String, isSuccess: Boolean) {
        LoadingDialogHelper.show(this)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(paymentId, "paymentId")
        builder.add(orderId, "orderId")
        builder.add("", "signature")
        builder.add(subscriptionViewModel.txnId, "transactionId")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().razorPayCompletePaymentApi(params.map)
        call.enqueue(RazorPayCompleteCallback(this, isSuccess, params.toString()))
    }

    /**
     * Asks the backend to convert amount from the subscription currency to currencyCode, sending
     * actualAmount and additionalDiscount with it. On success it stores the response and redraws
     * prices.
     */
    fun fetchConvertedAmount(amount: Double) {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.currencyType, "oldcurrencyType")
        builder.add(currencyCode, "newcurrencyType")
        builder.add(amount.toString(), "finalAmount")
        builder.add(actualAmount.toString(), "showingAmount")
        builder.add(additionalDiscount, "additionalDiscount")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().getConvertionAmount(params.map)
        call.enqueue(object : ResponseResolver<CurrencyConversionResponse>(
            this@PaymentOtherOptionActivity, true, true, "GetConvertionAmountv1", params.toString()
        ) {
            override fun error(error: APIError) {
            }

            override fun success(response: CurrencyConversionResponse?) {
                if (response != null) {
                    currencyConversionResponse = response
                    // An empty currency list in the reply keeps the previously loaded items
                    // instead of clearing them.
                    if (response.currencyList.size != 0) {
                        currencyConversionItems!!.clear()
                        currencyConversionItems!!.addAll(currencyConversionResponse!!.currencyList)
                    }
                    if (response.showingAmount != null) {
                        updatePriceDisplay(currencyCode, subscriptionViewModel.currencyType)
                    }
                }
            }
        })
    }

    /**
     * Logs the plan price as the event value, with a fixed currency field and the duration label
     * chosen in onCreate from bundleId.
     */
    fun logAddToCartEvent(contentType: String?, amount: Double) {
        val params = Bundle()
        params.putString("fb_content", "Acmelearn Infinity")
        params.putString("fb_content_id", "")
        params.putString("fb_content_type", contentType)
        params.putString("fb_currency", "INR")
        facebookEventLogger!!.logEvent("fb_mobile_add_to_cart", amount, params)
    }

    fun logInitiatedCheckoutEvent(contentType: String?, amount: Double) {
        val params = Bundle()
        params.putString("fb_content", "AcmeLearn Infinity")
        params.putString("fb_content_id", "")
        params.putString("fb_content_type", contentType)
        params.putInt("fb_num_items", 1)
        params.putString("fb_payment_info_available", "0")
        params.putString("fb_currency", "INR")
        facebookEventLogger!!.logEvent("fb_mobile_initiated_checkout", amount, params)
    }

    /**
     * Starts checkout with the same purchase fields as startRazorPayPayment, without
     * PaymentThrough. PayPalCallback handles the reply.
     */
    fun submitPayPalPayment() {
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(subscriptionViewModel.catId, "CatId")
        builder.add(subscriptionViewModel.catName, "CatName")
        builder.add(subscriptionViewModel.purchaseType, "PurchasedType")
        builder.add(subscriptionViewModel.referralCode, "ReferralCode")
        builder.add(subscriptionViewModel.currencyType, "currencyType")
        builder.add(if (isInternationalUser) "US" else "IN", "counteryCode")
        builder.add(giftName, "GiftName")
        builder.add(giftEmail, "GiftEmail")
        builder.add(giftPhone, "GiftPhn")
        builder.add(subscriptionViewModel.bundleId, "bundleid")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().paySubscriptionWithPayPal(params.map)
        call.enqueue(PayPalCallback(this, params.toString()))
    }

    /**
     * Entry point of the PayU flow. It stores the chosen option before the request, because the
     * payuPaymentParams observer branches on selectedPaymentOption when the params arrive.
     */
    fun loadPaymentDetails(paymentType: Int) {
        selectedPaymentOption = paymentType
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(finalAmount, "amount")
        builder.add(subscriptionViewModel.bundleId, "bundleid")
        builder.add(subscriptionViewModel.purchaseType, "PurchasedType")
        builder.add(subscriptionViewModel.catId, "CatId")
        builder.add(subscriptionViewModel.referralCode, "ReferralCode")
        val params = CommonParams(builder)
        subscriptionViewModel.fetchPayuPaymentParams(params.map)
    }

    /**
     * Starts the option-4 flow through payUtilUseCases. The request only goes out when CommonUtil
     * reports a logged-in user. The amount is truncated to whole units, so 499.99 is sent as 499.
     */
    fun startPhonePePayment() {
        selectedPaymentOption = 4
        LoadingDialogHelper.show(this@PaymentOtherOptionActivity)
        firebaseAnalytics!!.logEvent("PayScr_PhonePe", null)
        userCacheManager!!.getUserData()
        if (CommonUtil.isUserLoggedIn(defaultPreferences, userCacheManager, this)) {
            val builder = CommonParams.Builder()
            builder.add(userCacheManager!!.getToken(), "token")
            builder.add("YOUR_API_KEY", "apiKey")
            builder.add(userCacheManager!!.getUserData()!!.phoneNumber, "phonenumber")
            builder.add(finalAmount.toInt(), "amount")
            val params = CommonParams(builder)
            payUtilUseCases!!.createPhonePePayment(
                params.map,
                PhonePePaymentCallback(this)
            )
        }
    }

    /**
     * Creates a Razorpay order on the backend for the chosen option. On a usable reply it stores
     * the transaction id, order id and key, then calls initializeRazorPay.
     */
    fun startRazorPayPayment(paymentType: Int) {
        selectedPaymentOption = paymentType
        val paymentThrough = CommonUtil.getPaymentThroughName(paymentType)
        val builder = CommonParams.Builder()
        builder.add(userCacheManager!!.getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(subscriptionViewModel.courseId, "CourseId")
        builder.add("", "contentType")
        builder.add("", "ContentId")
        builder.add(subscriptionViewModel.catId, "CatId")
        builder.add(subscriptionViewModel.catName, "CatName")
        builder.add(subscriptionViewModel.purchaseType, "PurchasedType")
        builder.add(subscriptionViewModel.referralCode, "ReferralCode")
        builder.add(subscriptionViewModel.currencyType, "currencyType")
        builder.add(if (isInternationalUser) "US" else "IN", "counteryCode")
        builder.add(giftName, "GiftName")
        builder.add(giftEmail, "GiftEmail")
        builder.add(giftPhone, "GiftPhn")
        builder.add(subscriptionViewModel.bundleId, "bundleid")
        builder.add(paymentThrough, "PaymentThrough")
        val params = CommonParams(builder)
        val call = RestClient.getApiService().paySubscriptionWithRazorPay(params.map)
        call.enqueue(object : ResponseResolver<RazorPaySubscriptionResponse>(
            this@PaymentOtherOptionActivity, true, true, "Subscription_RazorPay", params.toString()
        ) {
            override fun error(error: APIError) {
            }

            override fun success(data: RazorPaySubscriptionResponse?) {
                if (LoadingDialogHelper.isShowing()) {
                    LoadingDialogHelper.dismiss()
                }
                // A null reply, an empty amount or the literal "0" skips initialization and only
                // shows a toast.
                if (data != null && !TextUtils.isEmpty(data.amount) && data.amount != "0") {
                    // Each of these fields is copied only when non-empty, so a blank value keeps
                    // what the Intent or an earlier order supplied.
                    if (!TextUtils.isEmpty(data.transactionId)) {
                        subscriptionViewModel.txnId = data.transactionId
                    }
                    if (!TextUtils.isEmpty(data.orderId)) {
                        orderId = data.orderId
                    }
                    if (!TextUtils.isEmpty(data.razorpayKey)) {
                        razorPayKey = data.razorpayKey
                    }
                    initializeRazorPay(data, paymentType)
                    return
                }
                Toast.makeText(this@PaymentOtherOptionActivity, "data is null", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Builds a fresh Razorpay client with razorPayKey, routes its checkout into
     * binding.paymentWebview, then either submits a request at once or opens a panel whose
     * listener submits later, depending on paymentType.
     */
    fun initializeRazorPay(data: RazorPaySubscriptionResponse, paymentType: Int) {
        razorpay = Razorpay(this@PaymentOtherOptionActivity, razorPayKey)
        razorpay!!.setWebView(binding.paymentWebview)
        razorpay!!.setWebviewClient(RazorPayWebViewClient(this@PaymentOtherOptionActivity, razorpay))
        razorpay!!.getPaymentMethods(com.valmerix.activity.EmptyPaymentMethodsCallback())
        razorpay!!.isValidVpa("payer@exampleupi", VpaValidationCallback())

        var description = ""
        if (!TextUtils.isEmpty(data.description)) {
            description = data.description
        }
        var amountValue = ""
        // The server amount replaces finalAmount here, so the card panel and the request below use
        // the amount the order was created with.
        if (!TextUtils.isEmpty(data.amount)) {
            amountValue = data.amount
            finalAmount = amountValue.toDouble()
        }
        var emailValue = ""
        // email and contactNumber are kept on the activity so the pay-later branches below and
        // later list taps can reuse them.
        if (!TextUtils.isEmpty(data.email)) {
            emailValue = data.email
            this.email = emailValue
        }
        var contactValue = ""
        if (!TextUtils.isEmpty(data.contactNumber)) {
            contactValue = data.contactNumber
            this.contactNumber = contactValue
        }

        // Options 4, 3 and 6 go straight to a UPI intent payment, each pinned to one app package.
        // All other options first show an input panel or list.
        if (paymentType == 4 || paymentType == 3 || paymentType == 6) {
            try {
                val paymentRequest = JSONObject()
                paymentRequest.put("currency", subscriptionViewModel.currencyType)
                // Razorpay expects the amount in the smallest currency unit
                paymentRequest.put("amount", Math.round(finalAmount * 100))
                paymentRequest.put("contact", contactValue)
                paymentRequest.put("email", emailValue)
                when (paymentType) {
                    4 -> {
                        paymentRequest.put("upi_app_package_name", "com.phonepe.app")
                    }
                    3 -> {
                        paymentRequest.put("upi_app_package_name", "com.google.android.apps.nbu.paisa.user")
                    }
                    6 -> {
                        paymentRequest.put("upi_app_package_name", "net.one97.paytm")
                    }
                }
                paymentRequest.put("display_logo", true)
                paymentRequest.put("description", description)
                paymentRequest.put("key_id", razorPayKey)
                paymentRequest.put("method", "upi")
                // With the "intent" flow, the SDK hands the payment to the named UPI app instead
                // of collecting a VPA.
                paymentRequest.put("_[flow]", "intent")
                paymentRequest.put("order_id", orderId)
                validatePaymentFields(paymentRequest)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (paymentType == 1) {
            binding.netBankingAvailableOptionsList.visibility = View.VISIBLE
            binding.mScroll.visibility = View.GONE
            binding.llInternational.root.visibility = View.GONE
            binding.netBankingAvailableOptionsList.adapter = walletListAdapter
            razorpay!!.changeApiKey(razorPayKey)
            binding.netBankingAvailableOptionsList.onItemClickListener = UpiAppClickListener(
                this@PaymentOtherOptionActivity, emailValue, contactValue, orderId
            )
        } else if (paymentType == 0) {
            firebaseAnalytics!!.logEvent("Sub_razorpay_cardScr_view", null)
            binding.llCardRazorPay.tvMembership.text =
                String.format(getString(StringRes.membership) + " %s", subscriptionValidDate)
            val purchaseType = subscriptionViewModel.purchaseType
            // For any purchaseType other than 1, both inner branches print the same text. For
            // example, actualAmount 1000 and finalAmount 750 give discountAmount 250 and 25%,
            // shown as the symbol plus "250 (25%)".
            if (purchaseType != 1) {
                if (purchaseType != 2 && purchaseType != 4) {
                    Log.e("actualAmountSubcourse33", "" + actualAmount)
                    val formattedAmount = String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                    SpannableStringBuilder(formattedAmount).setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                    if (discountAmount == 0.0) {
                        discountAmount = actualAmount - finalAmount
                        discountPercent = discountAmount / actualAmount * 100
                    }
                    binding.llCardRazorPay.tvDiscount.text = String.format(
                        "%s%s",
                        currencySymbol,
                        amountFormat.format(discountAmount) + " (" +
                                String.format("%s%%", amountFormat.format(discountPercent)) + ")"
                    )
                } else {
                    Log.e("actualAmountSubcourse33", "" + actualAmount)
                    val formattedAmount = String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                    SpannableStringBuilder(formattedAmount).setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                    if (discountAmount == 0.0) {
                        discountAmount = actualAmount - finalAmount
                        discountPercent = discountAmount / actualAmount * 100
                    }
                    binding.llCardRazorPay.tvDiscount.text = String.format(
                        "%s%s",
                        currencySymbol,
                        amountFormat.format(discountAmount) + " (" +
                                String.format("%s%%", amountFormat.format(discountPercent)) + ")"
                    )
                }
            } else {
                // When actualAmount is 0.0, the discount row is hidden before any division by it
                // can produce a non-numeric percentage.
                if (actualAmount == 0.0) {
                    binding.llCardRazorPay.tvDiscount.text = "0%"
                    binding.llCardRazorPay.tvDiscount.visibility = View.GONE
                    binding.llCardRazorPay.tvDiscountLabel.visibility = View.GONE
                } else {
                    val formattedAmount = String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                    SpannableStringBuilder(formattedAmount).setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                    // For example, 1000 and 900 give 10.0, shown as "10%". A zero result hides the
                    // row instead.
                    val discountPercentage = (actualAmount - finalAmount) / actualAmount * 100
                    if (discountPercentage == 0.0) {
                        binding.llCardRazorPay.tvDiscount.visibility = View.GONE
                        binding.llCardRazorPay.tvDiscountLabel.visibility = View.GONE
                    } else {
                        binding.llCardRazorPay.tvDiscount.text =
                            String.format("%s%%", amountFormat.format(discountPercentage))
                    }
                }
            }
            // A zero finalAmount leaves the total label as it was.
            if (finalAmount != 0.0) {
                binding.llCardRazorPay.tvFinalAmount.text =
                    currencySymbol + "  " + DecimalFormat("#.##").format(finalAmount)
            }
            binding.llCardRazorPay.cardScrollView.visibility = View.VISIBLE
            razorpay!!.changeApiKey(razorPayKey)
            // The card fields are cleared on each call because the panel is reused across
            // attempts.
            binding.llCardRazorPay.editTextCardName.text?.clear()
            binding.llCardRazorPay.editTextExpiry.text?.clear()
            binding.llCardRazorPay.editTextCardNumber.text?.clear()
            binding.llCardRazorPay.editTextCvv.text?.clear()
            binding.llCardRazorPay.editTextExpiry.setOnKeyListener(null)
            binding.llCardRazorPay.editTextExpiry.onFocusChangeListener =
                CardFocusChangeListener(this@PaymentOtherOptionActivity)
            binding.llCardRazorPay.editTextExpiry.setOnClickListener(
                com.valmerix.Course.CourseTapListener(this@PaymentOtherOptionActivity, 7)
            )
            val editTextCardNumber = binding.llCardRazorPay.editTextCardNumber
            editTextCardNumber.addTextChangedListener(
                CardNumberTextWatcher(
                    PaymentUtil(this@PaymentOtherOptionActivity),
                    this@PaymentOtherOptionActivity,
                    editTextCardNumber
                )
            )
            // The pay button gets the contact, server amount string, email, order id and the whole
            // response, so the card request can be built when tapped.
            binding.llCardRazorPay.btnPay.setOnClickListener(
                CardPaymentClickListener(
                    this@PaymentOtherOptionActivity, contactValue, amountValue, emailValue, orderId, data
                )
            )
        } else if (paymentType == 2) {
            binding.llUPIRazorPay.rlUpiPayment.visibility = View.VISIBLE
            binding.llUPIRazorPay.etUpiId.text.clear()
            binding.llUPIRazorPay.tvPay.setOnClickListener(
                com.valmerix.adapterk.UpiPayClickListener(
                    this@PaymentOtherOptionActivity, contactValue, emailValue, orderId, 1
                )
            )
        } else if (paymentType == -1) {
            startPayLaterPayment(contactNumber, email, "getsimpl", orderId)
        } else if (paymentType == -2) {
            startPayLaterPayment(contactNumber, email, "lazypay", orderId)
        } else if (paymentType == -3) {
            startPayLaterPayment(contactNumber, email, "icic", orderId)
        } else if (paymentType == -4) {
            binding.netBankingAvailableOptionsList.visibility = View.VISIBLE
            binding.mScroll.visibility = View.GONE
            binding.llInternational.root.visibility = View.GONE
            binding.netBankingAvailableOptionsList.adapter = simplListAdapter
            razorpay!!.changeApiKey(razorPayKey)
            binding.netBankingAvailableOptionsList.onItemClickListener = PayLaterClickListener(
                this@PaymentOtherOptionActivity, email, contactNumber, orderId
            )
        }
    }

    /**
     * Requires razorpay to be initialized. RazorPayValidationListener receives the same request
     * object so it can go on once the SDK reports the fields as valid.
     */
    fun validatePaymentFields(paymentRequest: JSONObject) {
        razorpay!!.validateFields(paymentRequest, RazorPayValidationListener(paymentRequest, this))
    }

    /**
     * Redraws the international price panel. INR shows the local options and hides the PayPal
     * card, and any other currency shows only the PayPal card. It then refreshes the currency
     * label, struck-through list price, discounts and total.
     */
    fun updatePriceDisplay(paymentName: String?, paymentCurrency: String?) {
        if (!TextUtils.isEmpty(paymentName) && paymentName!!.equals("inr", ignoreCase = true)) {
            binding.llInternational.llOtherOptions.visibility = View.VISIBLE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
            binding.llInternational.cvPaypal.visibility = View.GONE
        } else if (TextUtils.isEmpty(paymentName) && !TextUtils.isEmpty(paymentCurrency) &&
            paymentCurrency!!.equals("inr", ignoreCase = true)
        ) {
            binding.llInternational.llOtherOptions.visibility = View.VISIBLE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
            binding.llInternational.cvPaypal.visibility = View.GONE
        } else {
            binding.llInternational.cvPaypal.visibility = View.VISIBLE
            binding.llInternational.llOtherOptions.visibility = View.GONE
            binding.llInternational.tvOtherOptions.visibility = View.GONE
        }
        // A chosen conversion item overrides the currency code, the charged amount and the symbol
        // before anything is rendered.
        if (selectedCurrencyItem != null) {
            subscriptionViewModel.currencyType = selectedCurrencyItem!!.currencybigN
            finalAmount = selectedCurrencyItem!!.currencyamount.toDouble()
            currencySymbol = selectedCurrencyItem!!.currencySymbol
        }
        val fontSize = resources.getDimensionPixelSize(DimenRes.font_custom)
        // color #C0C1C3
        val totalText =
            "<b>Total &nbsp;&nbsp; </b> <font color='#C0C1C3'><u>" + subscriptionViewModel.currencyType + "</u></font>"
        val spannabletotal: Spanned = CommonUtil.fromHtml(totalText)
        val result = SpannableString(spannabletotal)
        result.setSpan(AbsoluteSizeSpan(fontSize), 0, 5, 0)
        binding.llInternational.tvCurrency.text = result
        // The converted list price and any extra discount from the backend replace the local
        // values. This assumes showingAmount parses as a number.
        if (currencyConversionResponse != null) {
            actualAmount = currencyConversionResponse!!.showingAmount.toDouble()
            additionalDiscount = currencyConversionResponse!!.additionalDiscount
        }
        val purchaseType = subscriptionViewModel.purchaseType
        if (purchaseType != 1) {
            // For every purchaseType except 1, both branches render the same way: struck list
            // price, optional additional discount and the plain percentage. For example, 1200 and
            // 900 give "25%".
            if (purchaseType != 2 && purchaseType != 4 && purchaseType != 7 && purchaseType != 8 && purchaseType != 9) {
                val formattedAmount =
                    String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                val strikeThroughText = SpannableStringBuilder(formattedAmount)
                strikeThroughText.setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                binding.llInternational.tvPackagePrice.text = strikeThroughText
                val discountPercentage = (actualAmount - finalAmount) / actualAmount * 100
                if (!TextUtils.isEmpty(additionalDiscount)) {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.text =
                        String.format("%s%s", currencySymbol, additionalDiscount)
                } else {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                }
                binding.llInternational.tvOfferDiscount.text =
                    String.format("%s%%", amountFormat.format(discountPercentage))
            } else {
                val formattedAmount =
                    String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                val strikeThroughText = SpannableStringBuilder(formattedAmount)
                strikeThroughText.setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                binding.llInternational.tvPackagePrice.text = strikeThroughText
                val discountPercentage = (actualAmount - finalAmount) / actualAmount * 100
                if (!TextUtils.isEmpty(additionalDiscount)) {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.VISIBLE
                    binding.llInternational.tvAdditionalDiscount.text =
                        String.format("%s%s", currencySymbol, additionalDiscount)
                } else {
                    binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                    binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                }
                binding.llInternational.tvOfferDiscount.text =
                    String.format("%s%%", amountFormat.format(discountPercentage))
            }
        } else {
            // For purchaseType 1 with no list price, the final amount is shown unstruck and all
            // discount rows are hidden.
            if (actualAmount == 0.0) {
                binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                binding.llInternational.tvPackagePrice.text =
                    String.format("%s%s", currencySymbol, amountFormat.format(finalAmount))
                binding.llInternational.tvOfferDiscount.text = "0%"
                binding.llInternational.tvOfferDiscount.visibility = View.GONE
            } else {
                val formattedAmount =
                    String.format("%s%s", currencySymbol, amountFormat.format(actualAmount))
                val strikeThroughText = SpannableStringBuilder(formattedAmount)
                strikeThroughText.setSpan(StrikethroughSpan(), 0, formattedAmount.length, 0)
                binding.llInternational.tvPackagePrice.text = strikeThroughText
                binding.llInternational.tvAdditionalDiscountLabel.visibility = View.GONE
                binding.llInternational.tvAdditionalDiscount.visibility = View.GONE
                // Example: actual 1000, final 700, additionalDiscount "100" give discountedPrice
                // 800. Because 1000 > 800 it is kept, so discountAmount is 200, discountPercent is
                // 20 and discountPercentFinal is 20, shown as "20%".
                var discountedPrice = finalAmount
                val additionalDiscountAmount: Double
                if (!TextUtils.isEmpty(additionalDiscount)) {
                    additionalDiscountAmount = additionalDiscount.toDouble()
                    discountedPrice = additionalDiscount.toDouble() + finalAmount
                } else {
                    additionalDiscountAmount = 0.0
                }
                // If the list price does not exceed final plus extra discount (actual 750, final
                // 700, extra 100 gives 800), only finalAmount is used for the stored discount.
                if (actualAmount <= discountedPrice) {
                    discountedPrice = finalAmount
                }
                if (discountAmount == 0.0) {
                    discountAmount = actualAmount - discountedPrice
                    discountPercent = discountAmount / actualAmount * 100
                }
                val discountPercentFinal =
                    ((actualAmount - (finalAmount + additionalDiscountAmount)) / actualAmount * 100).toInt()
                // Visibility follows the cached discountPercent, while the text shows the integer
                // discountPercentFinal, which also subtracts the additional discount.
                if (discountPercent == 0.0) {
                    binding.llInternational.tvOfferDiscount.visibility = View.GONE
                } else {
                    binding.llInternational.tvOfferDiscount.text = String.format("%s%%", discountPercentFinal)
                }
            }
        }
        // The total always shows finalAmount, whichever branch ran above.
        binding.llInternational.tvTotal.text =
            String.format("%s%s", currencySymbol, amountFormat.format(finalAmount))
    }

    /**
     * Blocks repeated taps on a view for 3000 ms. The no-argument Handler posts to the calling
     * thread's Looper, so the re-enable runs on that thread.
     */
    fun disableButtonClick(view: View) {
        view.isEnabled = false
        view.isClickable = false
        try {
            Handler().postDelayed({
                view.isEnabled = true
                view.isClickable = true
            }, 3000)
        } catch (e: Exception) {
        }
    }

    /**
     * Last PayU callback, run after ValueAddedServiceTask. Once payuResponse is stored, it builds
     * intent post data for the pending UPI app and opens PaymentsActivity with request code 101.
     * Any other option leaves this method without acting.
     */
    override fun onValueAddedServiceApiResponse(payuResponse: PayuResponse) {
        if (this.payuResponse != null) {
            var postParams: PostData? = null
            if (pendingPaymentType == 1 || selectedPaymentOption == 4) {
                LoadingDialogHelper.dismiss()
                // The payment hash is taken from the stored hashes again before post params are
                // generated from paymentParams.
                if (payuHashes != null) {
                    paymentParams!!.hash = payuHashes!!.paymentHash
                }
                isPaymentInProgress = true
                try {
                    postParams = com.payu.india.PostParams.PaymentPostParams(paymentParams, "PPINTENT").getPaymentPostParams()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only a zero result code replaces payuConfig's data. Otherwise PaymentsActivity
                // receives whatever data the config last held.
                if (postParams != null && postParams.getCode() == 0) {
                    payuConfig!!.setData(postParams.getResult())
                }
                val intent = Intent(this@PaymentOtherOptionActivity, PaymentsActivity::class.java)
                intent.putExtra("payuConfig", payuConfig)
                intent.putExtra("isStandAlonePhonePeAvailable", isPaymentInProgress)
                intent.putExtra("isPaymentByPhonePe", true)
                startActivityForResult(intent, 101)
            } else if (pendingPaymentType == 0 || selectedPaymentOption == 3) {
                LoadingDialogHelper.dismiss()
                if (payuHashes != null) {
                    paymentParams!!.hash = payuHashes!!.paymentHash
                }
                isPaymentInProgress = true
                try {
                    postParams = com.payu.india.PostParams.PaymentPostParams(paymentParams, "TEZ").getPaymentPostParams()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (postParams != null && postParams.getCode() == 0) {
                    payuConfig!!.setData(postParams.getResult())
                }
                val intent = Intent(this@PaymentOtherOptionActivity, PaymentsActivity::class.java)
                intent.putExtra("payuConfig", payuConfig)
                intent.putExtra("isStandAloneGpayAvailable", isStandAloneGPayAvailable)
                intent.putExtra("isPaymentByGPay", true)
                startActivityForResult(intent, 101)
            }
        }
    }

    /**
     * Routes activity results by request code. 777 and 101 forward the result with the option
     * name, gift fields and transaction id, 102 adds bundleId and gift fields, and 100 goes to
     * TcSdk. In every branch except 100, the activity finishes with the incoming resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var data = data
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777) {
            // A null result Intent is replaced so the extras can still be attached before
            // setResult.
            if (data == null) {
                data = Intent()
            }
            if (!TextUtils.isEmpty(selectedPaymentOptionName)) {
                data.putExtra("paymentOptionInString", selectedPaymentOptionName)
            }
            if (!TextUtils.isEmpty(giftEmail)) {
                data.putExtra("GiftEmail", giftEmail)
            }
            if (!TextUtils.isEmpty(giftName)) {
                data.putExtra("GiftName", giftName)
            }
            if (!TextUtils.isEmpty(giftPhone)) {
                data.putExtra("GiftPhn", giftPhone)
            }
            data.putExtra("txnId_Edu", subscriptionViewModel.txnId)
            setResult(resultCode, data)
            finish()
        } else {
            // Results of requests started by the Razorpay SDK go back to it
            if (requestCode != 101 && requestCode != 100 && requestCode != 102 && razorpay != null) {
                // The early return keeps these SDK results from falling through to the codes this
                // activity owns.
                razorpay!!.onActivityResult(requestCode, resultCode, data)
                return
            }
            if (requestCode == 101) {
                // A cancelled PayU result carries the option name and gift fields but not
                // txnId_Edu.
                if (resultCode == RESULT_CANCELED) {
                    if (data == null) {
                        data = Intent()
                    }
                    if (!TextUtils.isEmpty(selectedPaymentOptionName)) {
                        data.putExtra("paymentOptionInString", selectedPaymentOptionName)
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        data.putExtra("GiftEmail", giftEmail)
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        data.putExtra("GiftName", giftName)
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        data.putExtra("GiftPhn", giftPhone)
                    }
                } else {
                    if (data == null) {
                        data = Intent()
                    }
                    if (!TextUtils.isEmpty(selectedPaymentOptionName)) {
                        data.putExtra("paymentOptionInString", selectedPaymentOptionName)
                    }
                    if (!TextUtils.isEmpty(giftEmail)) {
                        data.putExtra("GiftEmail", giftEmail)
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        data.putExtra("GiftName", giftName)
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        data.putExtra("GiftPhn", giftPhone)
                    }
                    data.putExtra("txnId_Edu", subscriptionViewModel.txnId)
                }
                // The child's resultCode is passed through unchanged, so the caller sees the PayU
                // outcome directly.
                setResult(resultCode, data)
                finish()
            } else if (requestCode == 102) {
                // With a null Intent, 102 still finishes, but no bundleId or gift extras are sent.
                if (data != null) {
                    data.putExtra("bundleId", subscriptionViewModel.bundleId)
                    if (!TextUtils.isEmpty(giftEmail)) {
                        data.putExtra("GiftEmail", giftEmail)
                    }
                    if (!TextUtils.isEmpty(giftName)) {
                        data.putExtra("GiftName", giftName)
                    }
                    if (!TextUtils.isEmpty(giftPhone)) {
                        data.putExtra("GiftPhn", giftPhone)
                    }
                }
                setResult(resultCode, data)
                finish()
            } else if (requestCode == 100) {
                try {
                    // The result is passed to TcSdk only when its OAuth flow is usable. Any
                    // exception here is printed instead of crashing the activity.
                    if (tcSdk!!.isOAuthFlowUsable) {
                        tcSdk!!.onActivityResultObtained(this, requestCode, resultCode, data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Closes overlays from the top down: the UPI panel, then the card form, then the secondary
     * option list. Only with none of these open does it finish with the custom result code 500.
     */
    override fun onBackPressed() {
        if (binding.llUPIRazorPay.rlUpiPayment.visibility == View.VISIBLE) {
            binding.llUPIRazorPay.rlUpiPayment.visibility = View.GONE
        } else if (binding.llCardRazorPay.cardScrollView.visibility == View.VISIBLE) {
            binding.llCardRazorPay.cardScrollView.visibility = View.GONE
        } else if (binding.lvWallets.visibility == View.VISIBLE || binding.llPaymentOptions2.visibility == View.VISIBLE) {
            // Leaving the secondary list shows the main list again and clears pendingPaymentType,
            // so a later value-added-service reply does not reuse a stale choice.
            paymentDetailsAdapter!!.notifyDataSetChanged()
            binding.lvPaymentOptions.visibility = View.VISIBLE
            binding.llPaymentOptions2.visibility = View.GONE
            pendingPaymentType = -1
            paymentOptions2Adapter!!.notifyDataSetChanged()
        } else {
            setResult(500)
            finish()
        }
    }

    /**
     * Inflates the layout and builds the bindings by hand, checking every child view. It then sets
     * up the view model, analytics, adapters, result launchers and observers, reads the Intent
     * extras, and finally wires the local or international option panel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(LayoutRes.activity_payment_option, null, false)

        // Look up a required child view; a missing one aborts with its resource name
        fun requireView(parent: View, id: Int): View =
            androidx.viewbinding.ViewBindings.findChildViewById<View>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Views fetched without storing the result are checked only for presence, so a layout
        // missing any of them fails at once with the resource name.
        requireView(view, IdRes.cvEMI)
        val cvPayLater = requireView(view, IdRes.cvPayLater) as CardView
        val cvPaypal = requireView(view, IdRes.cvPaypal) as CardView
        requireView(view, IdRes.cvWallets)
        val llCardRazorPay = CardRazorPayBinding.bind(requireView(view, IdRes.llCardRazorPay))
        val llICICIBankPayLater = requireView(view, IdRes.llICICIBankPayLater) as LinearLayout
        val internationalView = requireView(view, IdRes.llInternational)
        requireView(internationalView, IdRes.GridLayout1)
        val cvCard = requireView(internationalView, IdRes.cvCard) as CardView
        val cvNetBanking = requireView(internationalView, IdRes.cvNetBanking) as CardView
        val cvOtherPaymentOption = requireView(internationalView, IdRes.cvOtherPaymentOption) as CardView
        val intlPaypal = requireView(internationalView, IdRes.cvPaypal) as CardView
        val cvStripe = requireView(internationalView, IdRes.cvStripe) as CardView
        val cvUPI = requireView(internationalView, IdRes.cvUPI) as CardView
        val llOtherOptions = requireView(internationalView, IdRes.llOtherOptions) as LinearLayout
        val tvAdditionalDiscount = requireView(internationalView, IdRes.tvAdditionalDiscount) as TextView
        val tvAdditionalDiscountLabel = requireView(internationalView, IdRes.tvAdditionalDiscountLabel) as TextView
        requireView(internationalView, IdRes.tvCard)
        val tvCurrency = requireView(internationalView, IdRes.tvCurrency) as TextView
        requireView(internationalView, IdRes.tvNetBanking)
        val tvOfferDiscount = requireView(internationalView, IdRes.tvOfferDiscount) as TextView
        requireView(internationalView, IdRes.tvOfferDiscountLabel)
        val tvOtherOptions = requireView(internationalView, IdRes.tvOtherOptions) as TextView
        requireView(internationalView, IdRes.tvOtherPaymentOption)
        val tvPackagePrice = requireView(internationalView, IdRes.tvPackagePrice) as TextView
        requireView(internationalView, IdRes.tvPackagePriceLabel)
        requireView(internationalView, IdRes.tvPaypal)
        val intlTotal = requireView(internationalView, IdRes.tvTotal) as TextView
        requireView(internationalView, IdRes.tvUPI)
        // The international child views are assembled into their own binding first, because the
        // top-level binding takes it as a single argument.
        val llInternational = InternationalPaymentBinding(
            internationalView as NestedScrollView, cvCard, cvNetBanking, cvOtherPaymentOption,
            intlPaypal, cvStripe, cvUPI, llOtherOptions, tvAdditionalDiscount,
            tvAdditionalDiscountLabel, tvCurrency, tvOfferDiscount, tvOtherOptions, tvPackagePrice,
            intlTotal
        )
        val llLazyPayLater = requireView(view, IdRes.llLazyPayLater) as LinearLayout
        requireView(view, IdRes.llPaylaterOptions)
        val llPaymentOptions2 = requireView(view, IdRes.llPaymentOptions2) as LinearLayout
        val llSimplPayLater = requireView(view, IdRes.llSimplPayLater) as LinearLayout
        val llUPIRazorPay = UpiRazorPayBinding.bind(requireView(view, IdRes.llUPIRazorPay))
        val llWalletsTtile = requireView(view, IdRes.llWalletsTtile) as LinearLayout
        val lvPaymentOptions = requireView(view, IdRes.lvPaymentOptions) as ListView
        val lvPaymentOptions2 = requireView(view, IdRes.lvPaymentOptions2) as ListView
        val lvWallets = requireView(view, IdRes.lvWallets) as ListView
        val mScroll = requireView(view, IdRes.mScroll) as ScrollView
        val netBankingAvailableOptionsList = requireView(view, IdRes.netBanking_available_options_list) as ListView
        val paymentWebview = requireView(view, IdRes.payment_webview) as WebView
        val tvCatName = requireView(view, IdRes.tvCatName) as TextView
        requireView(view, IdRes.tvContinue)
        requireView(view, IdRes.tvMoreOptionsLabel)
        requireView(view, IdRes.tvPayLater)
        requireView(view, IdRes.tvPreferredLabel)
        val tvSavings = requireView(view, IdRes.tvSavings) as TextView
        val tvTotal = requireView(view, IdRes.tvTotal) as TextView
        val tvWallets = requireView(view, IdRes.tvWallets) as TextView
        requireView(view, IdRes.v1)
        val v2 = requireView(view, IdRes.v2) as TextView
        binding = ActivityPaymentOptionBinding(
            view as RelativeLayout, cvPayLater, cvPaypal, llCardRazorPay, llICICIBankPayLater,
            llInternational, llLazyPayLater, llPaymentOptions2, llSimplPayLater, llUPIRazorPay,
            llWalletsTtile, lvPaymentOptions, lvPaymentOptions2, lvWallets, mScroll,
            netBankingAvailableOptionsList, paymentWebview, tvCatName, tvSavings, tvTotal, tvWallets, v2
        )
        setContentView(binding.root)

        // Edge-to-edge drawing is on, so the root container is padded by the system bar insets to
        // keep content out from under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(IdRes.rlPaymentOther)) { v: View, insets: WindowInsetsCompat ->
            val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updatePadding(
                left = innerPadding.left,
                top = innerPadding.top,
                right = innerPadding.right,
                bottom = innerPadding.bottom
            )
            insets
        }

        // Hilt has injected mainRepository by the time super.onCreate returns, so building the
        // view model here can use it.
        subscriptionViewModel = SubscriptionViewModel(mainRepository)
        payUtilUseCases = PayUtilUseCases(this, subscriptionViewModel, this)
        com.payu.india.Payu.Payu.setInstance(this)
        // This empty default holds only when no extras are present. With extras, it becomes the
        // inviteCode value or "0".
        subscriptionViewModel.referralCode = ""
        try {
            paymentWebView = WebView(this)
        } catch (e: Exception) {
        }
        LocalBroadcastManager.getInstance(this)
        // The month-year picker gets payuWidgetListener now, so a card expiry pick is delivered
        // back to this activity.
        payuWidget = com.payu.payuui.Widget.MonthYearPickerDialog()
        payuWidget!!.listener = payuWidgetListener
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics!!.logEvent("PayScr_view", null)
        facebookEventLogger = com.facebook.appevents.AppEventsLogger.newLogger(this)
        // Must exist before fetchConvertedAmount, which is called later in onCreate for
        // international users.
        currencyConversionItems = ArrayList<CurrencyConversionItem>()
        userCacheManager = UserCacheManager(this)
        subscriptionViewModel.userData = userCacheManager!!.getUserData()

        walletListAdapter = ArrayAdapter(
            this,
            LayoutRes.text_view_list_banks_wallet,
            walletOptions
        )
        netBankingListAdapter = ArrayAdapter(
            this,
            LayoutRes.text_view_list_banks_wallet,
            netBankingOptions
        )
        simplListAdapter = ArrayAdapter(
            this,
            LayoutRes.text_view_list_banks_wallet,
            simplOptions
        )
        // Needed by CommonUtil.isUserLoggedIn in startPhonePePayment.
        defaultPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)

        // Registered during onCreate, as the Activity Result API requires before the activity is
        // started. It receives the web checkout result.
        paymentResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            Log.e("stripe", "onactivity-$resultCode")
            LoadingDialogHelper.dismiss()
            // Only RESULT_OK moves on. It saves the returned session_id and asks the view model to
            // confirm the payment, and the stripePaymentStatus observer below handles the answer.
            if (resultCode == RESULT_OK) {
                subscriptionViewModel.sessionId = result.data?.extras?.getString("session_id")
                LoadingDialogHelper.showWithMessage(
                    this@PaymentOtherOptionActivity,
                    "Please wait, Completing your payment!"
                )
                Log.e("stripe", "completePaymentWithStripe apicall-")
                subscriptionViewModel.checkStripePaymentStatus()
            }
        }
        // A confirmed payment finishes with RESULT_OK and the transaction id, and an HTTP failure
        // finishes with RESULT_CANCELED. A successful reply without IsPaymentDone leaves the
        // screen open.
        subscriptionViewModel.stripePaymentStatus.observe(this) { response ->
            LoadingDialogHelper.dismiss()
            if (response != null) {
                if (response.isSuccessful) {
                    if (response.body()!!.IsPaymentDone) {
                        val intent = Intent()
                        intent.putExtra("txnId_Edu", subscriptionViewModel.txnId)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
        // A successful checkout session stores the transaction and session ids and opens its url
        // in WebViewActivity through paymentResultLauncher.
        subscriptionViewModel.stripeCheckoutSession.observe(this) { response ->
            LoadingDialogHelper.dismiss()
            if (response.isSuccessful) {
                subscriptionViewModel.txnId = response.body()?.txnId
                subscriptionViewModel.sessionId = response.body()!!.sessionId
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", response.body()!!.url)
                paymentResultLauncher!!.launch(intent)
            } else {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_SHORT).show()
            }
        }
        // Failures of the backend update are only logged, with status, code and transaction id,
        // and are not shown to the user.
        subscriptionViewModel.updateBackendResponse.observe(this) { response ->
            if (response != null) {
                try {
                    if (response.code() != 200) {
                        val bundle = Bundle()
                        bundle.putString("status", "" + response.message())
                        bundle.putString("code", "" + response.code())
                        bundle.putString("txnId", subscriptionViewModel.txnId)
                        firebaseAnalytics!!.logEvent("Pmnt_updateBcknd", bundle)
                    }
                } catch (e: Exception) {
                }
            }
        }
        // Turns the backend's PayU parameters into PaymentParams and hashes, then goes on
        // according to selectedPaymentOption. Name, email and contact come from the cached user,
        // so this requires cached user data.
        subscriptionViewModel.payuPaymentParams.observe(this) { response ->
            val data = response.body()
            if (data != null) {
                val userName: String = CommonUtil.getUserName(this@PaymentOtherOptionActivity)
                val userEmail: String = userCacheManager!!.getUserData()!!.email
                val userContact: String = userCacheManager!!.getUserData()!!.phoneNumber
                paymentParams = PaymentParams()
                paymentParams!!.key = data.key
                paymentParams!!.amount = data.amount
                paymentParams!!.productInfo = data.productInfo
                paymentParams!!.firstName = userName
                paymentParams!!.email = userEmail
                paymentParams!!.userCredentials = "default"
                paymentParams!!.txnId = data.txnId
                // An empty cached phone number falls back to the phone returned by the backend.
                if (TextUtils.isEmpty(userContact)) {
                    paymentParams!!.phone = data.phone
                } else {
                    paymentParams!!.phone = userContact
                }
                paymentParams!!.surl = data.surl
                paymentParams!!.furl = data.furl
                paymentParams!!.udf1 = data.udf1
                paymentParams!!.udf2 = data.udf2
                paymentParams!!.udf3 = data.udf3
                paymentParams!!.udf4 = data.udf4
                paymentParams!!.udf5 = data.udf5
                // The transaction id is cleared here. The block at the end of this handler then
                // adopts data.txnId unless something has set a new id in the meantime.
                subscriptionViewModel.txnId = ""
                // The hashes come from the filled params and the server salt, so every param must
                // be set before this line.
                val hashes = CommonUtil.generatePayuHashes(paymentParams!!, data.salt)
                paymentParams!!.hash = hashes.paymentHash

                payuConfig = PayuConfig()
                payuConfig!!.setEnvironment(0)

                // Options 3 and 4 store the hashes and fetch PayU payment-related details, which
                // leads to the value-added-service step that launches the UPI intent. Option 3
                // also checks standalone availability first.
                if (selectedPaymentOption == 3) {
                    payuHashes = hashes
                    com.payu.india.Payu.Payu.setInstance(this)
                    val payUGPayCallback = object : PayUGPayCallback {
                        override fun onResponse(available: Boolean) {
                            LoadingDialogHelper.dismiss()
                            isStandAloneGPayAvailable = available
                        }

                        override fun onError(code: String, message: String) {
                            isStandAloneGPayAvailable = false
                        }
                    }
                    // The availability result arrives asynchronously and is only read later, when
                    // onValueAddedServiceApiResponse builds the Intent.
                    GPay.getInstance().checkForPaymentAvailability(
                        this, payUGPayCallback, payuHashes!!.paymentRelatedDetailsForMobileSdkHash, paymentParams!!.key, "default"
                    )
                    if (payuConfig != null) {
                        val merchantWebService = MerchantWebService()
                        merchantWebService.key = paymentParams!!.key
                        merchantWebService.command = "payment_related_details_for_mobile_sdk"
                        merchantWebService.var1 =
                            if (paymentParams!!.userCredentials == null) "default" else paymentParams!!.userCredentials
                        merchantWebService.hash = payuHashes!!.paymentRelatedDetailsForMobileSdkHash
                        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                        // A zero code means the post data was built. Any other code puts its
                        // result message in a toast and dismisses the dialog.
                        if (postData.getCode() == 0) {
                            payuConfig!!.setData(postData.getResult())
                            LoadingDialogHelper.show(this@PaymentOtherOptionActivity)
                            com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this@PaymentOtherOptionActivity).execute(payuConfig)
                        } else {
                            Toast.makeText(
                                this@PaymentOtherOptionActivity,
                                postData.getResult(),
                                Toast.LENGTH_LONG
                            ).show()
                            LoadingDialogHelper.dismiss()
                        }
                    }
                } else if (selectedPaymentOption == 4) {
                    payuHashes = hashes
                    com.payu.india.Payu.Payu.setInstance(this)
                    if (payuConfig != null) {
                        val merchantWebService = MerchantWebService()
                        merchantWebService.key = paymentParams!!.key
                        merchantWebService.command = "payment_related_details_for_mobile_sdk"
                        merchantWebService.var1 =
                            if (paymentParams!!.userCredentials == null) "default" else paymentParams!!.userCredentials
                        merchantWebService.hash = payuHashes!!.paymentRelatedDetailsForMobileSdkHash
                        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                        if (postData.getCode() == 0) {
                            payuConfig!!.setData(postData.getResult())
                            LoadingDialogHelper.show(this@PaymentOtherOptionActivity)
                            com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this@PaymentOtherOptionActivity).execute(payuConfig)
                        } else {
                            Toast.makeText(
                                this@PaymentOtherOptionActivity,
                                postData.getResult(),
                                Toast.LENGTH_LONG
                            ).show()
                            LoadingDialogHelper.dismiss()
                        }
                    }
                } else if (selectedPaymentOption == 5) {
                    payuHashes = hashes
                    val merchantWebService = MerchantWebService()
                    merchantWebService.key = paymentParams!!.key
                    merchantWebService.command = "payment_related_details_for_mobile_sdk"
                    merchantWebService.var1 =
                        if (paymentParams!!.userCredentials == null) "default" else paymentParams!!.userCredentials
                    merchantWebService.hash = payuHashes!!.paymentRelatedDetailsForMobileSdkHash
                    val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                    if (postData.getCode() == 0) {
                        payuConfig!!.setData(postData.getResult())
                        LoadingDialogHelper.show(this@PaymentOtherOptionActivity)
                        com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this@PaymentOtherOptionActivity).execute(payuConfig)
                    } else {
                        Toast.makeText(
                            this@PaymentOtherOptionActivity,
                            postData.getResult(),
                            Toast.LENGTH_LONG
                        ).show()
                        LoadingDialogHelper.dismiss()
                    }
                } else {
                    val payParams = paymentParams
                    // This branch reuses payuHashes from an earlier option-3, 4 or 5 run. On a
                    // first run they are null, so the details fetch is skipped and only the screen
                    // below opens.
                    if (payParams != null && payuHashes != null) {
                        val merchantWebService = MerchantWebService()
                        merchantWebService.key = payParams.key
                        merchantWebService.command = "payment_related_details_for_mobile_sdk"
                        merchantWebService.var1 =
                            if (paymentParams!!.userCredentials == null) "default" else paymentParams!!.userCredentials
                        merchantWebService.hash = payuHashes!!.paymentRelatedDetailsForMobileSdkHash
                        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
                        if (postData.getCode() == 0) {
                            payuConfig!!.setData(postData.getResult())
                            com.payu.india.Tasks.GetPaymentRelatedDetailsTask(this@PaymentOtherOptionActivity).execute(payuConfig)
                        }
                    }
                    // Option 2 shows the UPI fragment over this screen. It is shown only while the
                    // activity is alive, and a failed show is caught.
                    if (selectedPaymentOption == 2) {
                        val upiFragment = UpiPaymentFragment(
                            false,
                            paymentParams,
                            UpiPaymentCallback(this, userContact, userEmail, orderId)
                        )
                        if (!isDestroyed && !isFinishing) {
                            try {
                                upiFragment.show(supportFragmentManager, "upiFragment")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // All remaining options go to PayUBaseActivity with the option, purchase
                        // type, list price, config, params and hashes. Its result comes back as
                        // request code 101.
                        Log.e("pppp", "PaymentOptionActivity__ to payubase $actualAmount")
                        val intent = Intent(this, PayUBaseActivity::class.java)
                        intent.putExtra("payment_option", selectedPaymentOption)
                        intent.putExtra("purchase_type", subscriptionViewModel.purchaseType)
                        intent.putExtra("actual_amount", actualAmount)
                        intent.putExtra("payuConfig", payuConfig)
                        intent.putExtra("payment_params", paymentParams)
                        intent.putExtra("payu_hashes", hashes)
                        intent.putExtra("subscriptionValidDate", subscriptionValidDate)
                        startActivityForResult(intent, 101)
                    }
                }

                // Store the transaction on the backend once an id is known
                if (!TextUtils.isEmpty(subscriptionViewModel.txnId)) {
                    submitPaymentUpdate()
                } else {
                    subscriptionViewModel.txnId = data.txnId
                    if (!TextUtils.isEmpty(subscriptionViewModel.txnId)) {
                        submitPaymentUpdate()
                    } else {
                        firebaseAnalytics!!.logEvent("UPdateBAckend_txnblank", null)
                    }
                }
            }
        }

        // Missing extras fall back to defaults: 0 for bundleId and purchaseType, "0" for ids,
        // names and invite code, and "inr" for the currency, which is upper-cased to "INR".
        val extras = intent.extras
        if (extras != null) {
            subscriptionViewModel.bundleId = extras.getInt("bundleId", 0)
            subscriptionViewModel.purchaseType = extras.getInt("purchaseType", 0)
            subscriptionViewModel.courseId = extras.getString("courseId", "0")
            subscriptionViewModel.catId = extras.getString("catId", "0")
            subscriptionViewModel.catName = extras.getString("catName", "0")
            subscriptionViewModel.referralCode = extras.getString("inviteCode", "0")
            actualAmount = extras.getDouble("actualAmount", actualAmount)
            finalAmount = extras.getDouble("finalAmount", finalAmount)
            planName = extras.getString("plan_name", subscriptionViewModel.catName)
            isIndianIP = extras.getBoolean("isIndianIP", true)
            subscriptionViewModel.currencyType =
                extras.getString("currencyType", "inr").uppercase(Locale.ROOT)
            currencyCode = subscriptionViewModel.currencyType!!
            currencySymbol = extras.getString("currencySymbol", "\u20b9")
            subscriptionValidDate = extras.getString("subscriptionValidDate", "")
            giftName = extras.getString("GiftName")
            giftEmail = extras.getString("GiftEmail")
            giftPhone = extras.getString("GiftPhn")
            extras.getString("bundleTitle", "")
            extras.getString("bundleImage", "")
            defaultPaymentGateway = extras.getParcelable("defaultPaymentGateway")
            // Each gateway flag defaults to true when the Intent does not carry it.
            isRazorPaySupported = extras.getBoolean("isRazorPaySupport", true)
            subscriptionViewModel.isStripeSupported = extras.getBoolean("isStripeSupport", true)
            isPaypalSupported = extras.getBoolean("isPaypalSupport", true)
            additionalDiscount = extras.getString("additionalDiscount", "")
            razorPayKey = extras.getString("razorPayKey", "")
            // savedAmount arrives as an Int extra and is widened, so fractions cannot come through
            // it.
            savedAmount = extras.getInt("savedAmount", 0).toDouble()
        }
        // The replace removes every case-sensitive "For" in the name, not only the leading one.
        // For example, "For Annual" becomes " Annual".
        if (!TextUtils.isEmpty(planName) && planName.startsWith("For", false)) {
            planName = planName.replace("For", "", false)
        }
        binding.tvCatName.text = "" + planName

        try {
            // stripTrailingZeros drops zeros before formatting, so 499.00 prints as "499" and
            // 1499.50 as "1499.5". A formatting failure only skips the total label.
            totalAmountText = "$currencySymbol${decimalFormat.format(finalAmount.toBigDecimal().stripTrailingZeros())}"
            binding.tvTotal.text = getString(StringRes.total) + ":  " + totalAmountText
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!TextUtils.isEmpty(giftEmail)) {
            firebaseAnalytics!!.logEvent("Popup_gift_payment_view", null)
        }
        // The savings row appears only for names shorter than 33 characters and a positive saving,
        // and it shows the whole-unit part, for example 250.
        if (planName.length < 33 && savedAmount > 0.0) {
            binding.v2.visibility = View.VISIBLE
            binding.tvSavings.visibility = View.VISIBLE
            binding.tvSavings.text = getString(StringRes.savings) + ": " + currencySymbol + savedAmount.toInt()
        }
        if (!TextUtils.isEmpty(subscriptionViewModel.catName)) {
            // The category name is lower-cased and matched exactly against the known names. Any
            // other non-empty name logs the generic "PayScr_View" event.
            val eventName = when (subscriptionViewModel.catName.lowercase(Locale.getDefault())) {
                "computer science engineering (cse)" -> "PayScr_GATE_CSE"
                "electronics and communication engineering (ece)" -> "PayScr_GATE_Elec"
                "commerce" -> "PayScr_Commerce"
                "physics" -> "PayScr_JAM_Phy"
                "mathematics" -> "PayScr_JAM_Maths"
                "electrical engineering (ee)" -> "PayScr_GATE_EEE"
                "cat" -> "PayScr_CAT"
                "jee" -> "PayScr_JEE"
                "clat" -> "PayScr_CLAT"
                "gmat" -> "PayScr_GMAT"
                "neet" -> "PayScr_NEET"
                "upsc" -> "PayScr_UPSC"
                "humanities" -> "PayScr_Humanities"
                "civil engineering (ce)" -> "PayScr_GATE_Civil"
                "chemistry" -> "PayScr_JAM_Chem"
                "class 10" -> "PayScr_C10"
                "mechanical engineering" -> "PayScr_GATE_Mech"
                "class 1" -> "PayScr_C1"
                "class 2" -> "PayScr_C2"
                "class 3" -> "PayScr_C3"
                "class 4" -> "PayScr_C4"
                "class 5" -> "PayScr_C5"
                "class 6" -> "PayScr_C6"
                "class 7" -> "PayScr_C7"
                "class 8" -> "PayScr_C8"
                "class 9" -> "PayScr_C9"
                else -> null
            }

            if (eventName != null) {
                facebookEventLogger!!.logEvent(eventName)
            } else {
                facebookEventLogger!!.logEvent("PayScr_View")
            }
        }

        // This check is separate from the name match above, so a matching category can log this
        // event twice.
        if (!TextUtils.isEmpty(subscriptionViewModel.catId) &&
            subscriptionViewModel.catId.equals("31", ignoreCase = true)
        ) {
            facebookEventLogger!!.logEvent("PayScr_Humanities")
        }

        paymentDetailsAdapter = PaymentDetailsAdapter(paymentDetailsList)
        binding.lvWallets.adapter = paymentDetailsAdapter
        binding.lvWallets.onItemClickListener = PaymentItemClickListener(this)

        // bundleId picks the duration label for the add-to-cart event. Ids not listed log nothing.
        when (subscriptionViewModel.bundleId) {
            1 -> logAddToCartEvent("Monthly", finalAmount)
            2 -> logAddToCartEvent("Annual", finalAmount)
            4 -> logAddToCartEvent("Biennial", finalAmount)
            7 -> logAddToCartEvent("Year3 ", finalAmount)
            8 -> logAddToCartEvent("Year4 ", finalAmount)
            9 -> logAddToCartEvent("Year5 ", finalAmount)
        }
        // The short display name of the device time zone is compared with "GMT+05:30" below,
        // together with the ISD code.
        val timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        val upiOptions = ArrayList(upiOptionNames.toList())
        var isdCode = ""
        // isdCode is only read for Indian IPs. With no cached code, isInternationalUser stays
        // false.
        if (!isIndianIP) {
            isInternationalUser = true
        } else {
            if (userCacheManager!!.getUserData() != null &&
                !TextUtils.isEmpty(userCacheManager!!.getUserData()!!.isdCode)
            ) {
                isdCode = userCacheManager!!.getUserData()!!.isdCode
                isInternationalUser = !isdCode.equals("91", ignoreCase = true) &&
                        !isdCode.equals("+91", ignoreCase = true)
            }
        }
        if (timeZoneName.equals("GMT+05:30", ignoreCase = true) && (isdCode == "91" || isdCode == "+91")) {
            upiOptions.remove("PayPal/International Cards")
        }
        // Both option adapters read showOptionIcons once, when they are built here.
        paymentOptionsAdapter = PaymentOptionsAdapter(this, upiOptions, showOptionIcons)
        binding.lvPaymentOptions.adapter = paymentOptionsAdapter
        binding.lvPaymentOptions.onItemClickListener = RazorPayCallback(this, upiOptions)

        val netBankingOptionList = ArrayList(netBankingOptionNames.toList())
        paymentOptions2Adapter = PaymentOptionsAdapter(this, netBankingOptionList, showOptionIcons)
        binding.lvPaymentOptions2.adapter = paymentOptions2Adapter
        // Each listener gets this activity and an integer that picks its action. The same listener
        // classes are reused with 0 for the international cards.
        binding.cvPaypal.setOnClickListener(ToggleClickListener(this, 1))
        binding.llWalletsTtile.setOnClickListener(ExpandClickListener(this, 1))
        binding.cvPayLater.setOnClickListener(com.valmerix.home.HomeClickListener(1))
        binding.llSimplPayLater.setOnClickListener(BackClickListener(this, 1))
        binding.llLazyPayLater.setOnClickListener(RetryClickListener(this, 1))
        binding.llICICIBankPayLater.setOnClickListener(com.valmerix.Course.CourseClickListener(this, 12))
        binding.lvPaymentOptions2.onItemClickListener = NetBankingClickListener(this)
        // International users get the conversion request, listeners on the international cards,
        // and the international panel in place of the main scroll.
        if (isInternationalUser) {
            fetchConvertedAmount(finalAmount)
            binding.llInternational.cvPaypal.setOnClickListener(com.valmerix.Course.CourseViewClickListener(this, 9))
            binding.llInternational.tvCurrency.setOnClickListener(ToggleClickListener(this, 0))
            binding.llInternational.tvOtherOptions.setOnClickListener(ExpandClickListener(this, 0))
            binding.llInternational.cvCard.setOnClickListener(com.valmerix.activity.ActivityClickListener(this, 11))
            binding.llInternational.cvStripe.setOnClickListener(BackClickListener(this, 0))
            binding.llInternational.cvNetBanking.setOnClickListener(RetryClickListener(this, 0))
            binding.llInternational.cvOtherPaymentOption.setOnClickListener(
                com.valmerix.Course.CourseItemClickListener(this, 8)
            )
            binding.llInternational.cvUPI.setOnClickListener(com.valmerix.Course.CourseActionClickListener(this, 10))
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // This is 20% of the screen height after subtracting 48dp. For example, 2000 px tall
            // at 3x density gives (2000 - 144) * 0.2 = 371 px for the top margin.
            val height = ((size.y - DimensionUtil.convertFromDpToPx(this, 48)) * 0.2).toInt()
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val padding = DimensionUtil.convertFromDpToPx(this, 8)
            layoutParams.setMargins(padding, height, padding, padding)
            binding.llInternational.root.visibility = View.VISIBLE
            firebaseAnalytics!!.logEvent("Sub_intnational_scr_view", null)
            binding.mScroll.visibility = View.GONE
        }
    }

    /**
     * Clears the shared TcSdk instance obtained in onStart and dismisses both dialogs, so neither
     * stays attached to a destroyed window.
     */
    override fun onDestroy() {
        super.onDestroy()
        TcSdk.clear()
        loadingDialog?.dismiss()
        LoadingDialogHelper.dismiss()
    }

    /**
     * Handles a failed Razorpay payment. It hides the web checkout, reports the failure with an
     * empty payment id, and finishes with result code 3 carrying the option name and transaction
     * id.
     */
    override fun onPaymentError(code: Int, description: String) {
        binding.paymentWebview.visibility = View.GONE

        try {
            // The dialog is dismissed only while the activity can still host it.
            if (!isFinishing && !isDestroyed && LoadingDialogHelper.isShowing()) {
                LoadingDialogHelper.dismiss()
            }

            completeRazorPayPayment("", orderId, false)
            binding.paymentWebview.visibility = View.GONE
            val intent = Intent()
            if (!TextUtils.isEmpty(selectedPaymentOptionName)) {
                intent.putExtra("paymentOptionInString", selectedPaymentOptionName)
            }
            intent.putExtra("txnId_Edu", subscriptionViewModel.txnId)

            setResult(3, intent)
            finish()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Second PayU step. It stores the response, fills the wallet list once from its cash-card
     * entries after removing two bank names, and then asks for value-added-service data, which
     * arrives in onValueAddedServiceApiResponse.
     */
    override fun onPaymentRelatedDetailsResponse(payuResponse: PayuResponse) {
        LoadingDialogHelper.dismiss()
        this.payuResponse = payuResponse
        Log.e("pppp", "payu resp+" + this.payuResponse?.cashCard?.size)
        if (paymentDetailsList.size == 0 && this.payuResponse?.cashCard != null) {
            val paymentDetails = this.payuResponse?.cashCard
            if (paymentDetails != null) {
                // Entries are removed through the iterator so the list can be changed during
                // iteration. This also changes the list held by the response itself.
                val iterator = paymentDetails.iterator()
                while (iterator.hasNext()) {
                    val details = iterator.next()
                    if (details.bankName.equals("PhonePe Intent", true)) {
                        iterator.remove()
                    } else if (details.bankName.equals("PhonePe/BHIM UPI", true)) {
                        iterator.remove()
                    }
                }
                paymentDetailsList.addAll(paymentDetails)
                paymentDetailsAdapter?.notifyDataSetChanged()
            }
        }
        val merchantWebService = MerchantWebService()
        // paymentParams and payuHashes must already be set by the payuPaymentParams observer, or
        // these !! calls throw.
        merchantWebService.key = paymentParams!!.key
        merchantWebService.command = "vas_for_mobile_sdk"
        merchantWebService.hash = payuHashes!!.vasForMobileSdkHash
        merchantWebService.var1 = "default"
        merchantWebService.var2 = "default"
        merchantWebService.var3 = "default"

        val postData = com.payu.india.PostParams.MerchantWebServicePostParams(merchantWebService).getMerchantWebServicePostParams()
        // A zero code starts ValueAddedServiceTask with the new post data. Any other code only
        // shows the error text, so the flow stops here.
        if (postData.getCode() == 0) {
            payuConfig!!.setData(postData.getResult())
            com.payu.india.Tasks.ValueAddedServiceTask(this).execute(payuConfig)
        } else {
            Toast.makeText(this, postData.getResult(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Hides the option list and reports the Razorpay payment id with the current orderId. The
     * backend reply is left to RazorPayCompleteCallback.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String) {
        if (!isFinishing && !isDestroyed && LoadingDialogHelper.isShowing()) {
            LoadingDialogHelper.dismiss()
        }
        binding.netBankingAvailableOptionsList.visibility = View.GONE
        completeRazorPayPayment(razorpayPaymentId, orderId, true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded so the Razorpay SDK can finish any flow that asked for
        // them. Nothing is forwarded before the SDK is created.
        razorpay?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Hides the checkout web view, reloads the cached user into the view model, and resumes the
     * helper WebView's timers and lifecycle. The lifecycle call goes through reflection, and any
     * failure there is only printed.
     */
    override fun onResume() {
        super.onResume()
        binding.paymentWebview.visibility = View.GONE
        if (userCacheManager != null) {
            subscriptionViewModel.userData = userCacheManager!!.getUserData()
        }
        if (paymentWebView != null) {
            paymentWebView!!.resumeTimers()
            try {
                val clazz = Class.forName("android.webkit.WebView")
                val onResume = clazz.getMethod("onResume")
                onResume.invoke(paymentWebView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetched on every start, because onDestroy clears TcSdk. onActivityResult uses it for
        // request code 100.
        tcSdk = TcSdkProvider.getInstance(this)
    }

    /**
     * Lists the PayU cash-card entries in lvWallets, one row per entry with its bank name and a
     * matching icon.
     */
    inner class PaymentDetailsAdapter(val paymentDetails: ArrayList<PaymentDetails>?) : BaseAdapter() {
        override fun getCount(): Int {
            Log.e("ooo adapter", "siz: " + (paymentDetails?.size ?: 0))
            // A null list is treated as empty, so the ListView shows no rows instead of failing.
            return paymentDetails?.size ?: 0
        }

        override fun getItem(position: Int): Any {
            return paymentDetails!![position]
        }

        override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
            var convertView = convertView
            Log.e("ooo adapter", "getView: $convertView")
            var icon = 0
            // Reuses the recycled row when the ListView supplies one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(this@PaymentOtherOptionActivity)
                    .inflate(LayoutRes.item_view_wallet_option, viewGroup, false)
            }
            val textView = convertView?.findViewById<TextView>(IdRes.tvOption)
            val imageView = convertView?.findViewById<ImageView>(IdRes.ivOptions)
            val optionName = paymentDetails!![position].bankName
            textView?.text = optionName
            Log.d("name_option", "getView: $optionName")
            // Names are compared ignoring case against a fixed set. An unmatched name leaves icon
            // at 0, and setImageResource(0) then clears the image on a recycled row.
            if (optionName.equals("Airtel Payments Bank", ignoreCase = true)) {
                icon = DrawableRes.ic_airtel
            } else if (optionName.equals("Amazon Pay", ignoreCase = true)) {
                icon = DrawableRes.ic_amazon_pay
            } else if (optionName.equals("HDFC Bank - PayZapp", ignoreCase = true)) {
                icon = DrawableRes.ic_pay_zapp
            } else if (optionName.equals("Mobikwik wallet", ignoreCase = true)) {
                icon = DrawableRes.ic_mobikwik
            } else if (optionName.equals("OlaMoney(Postpaid+Wallet)", ignoreCase = true)) {
                icon = DrawableRes.ic_olamoney
            } else if (optionName.equals("Pay with Rewards", ignoreCase = true)) {
                icon = DrawableRes.ic_paywith_rewards
            } else if (optionName.equals("Paytm", ignoreCase = true)) {
                icon = DrawableRes.ic_paytm
            } else if (optionName.equals("Freecharge PayLater | UPI | Wallet", ignoreCase = true)) {
                icon = DrawableRes.ic_freecharge
            } else if (optionName.equals("Jio Money", ignoreCase = true)) {
                icon = DrawableRes.ic_jio_money
            } else if (optionName.equals("YES PAY Wallet", ignoreCase = true)) {
                icon = DrawableRes.ic_wallet
            } else if (optionName.equals("Bajaj Pay", ignoreCase = true)) {
                icon = DrawableRes.ic_bajaj_pay
            }
            imageView?.setImageResource(icon)
            return convertView!!
        }

        /**
         * Rows have no stable ids, so the position doubles as the id.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object {
        /**
         * Shared by every instance of this activity and read when the option adapters are created
         * in onCreate. It defaults to false.
         */
        @JvmField
        var showOptionIcons = false
    }
}
