/*
 * Turns taps, focus and typing on the payment options screen into calls on
 * PaymentOtherOptionActivity; most listeners reach the screen by casting the Activity they are
 * built with. An option list picks one of three paths. It calls startRazorPayPayment with a method
 * code, calls loadPaymentDetails with a code, or builds a Razorpay JSON payload with
 * razorPayRequest and hands it to validatePaymentFields. State is shared through the screen's
 * fields, such as selectedPaymentOptionName, pendingPaymentType, the currency fields and the
 * option lists, so a tapped position must index the same list the screen shows.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Toast
import com.valmerix.R
import com.valmerix.activity.DismissDialogListener
import com.valmerix.customViews.LoadingDialogHelper
import com.valmerix.datamodels.RazorPaySubscriptionResponse
import com.valmerix.retrofit2.CommonParams
import com.valmerix.util.PaymentUtil
import com.valmerix.util.UserCacheManager
import org.json.JSONObject

// The click, focus and text listeners of the payment options screen (PaymentOtherOptionActivity).

/** Main list: each option starts its Razorpay payment; "Wallets & More" opens the second list. */
class RazorPayCallback(val activity: Activity, val options: ArrayList<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val screen = activity as PaymentOtherOptionActivity
        // The name at the tapped position picks the branch, so it must match a label below
        // exactly. A name with no branch, such as "Net Banking", is still stored but starts
        // nothing.
        val name = options[position]
        // Stored before branching so that finishPaid can return it as paymentOptionInString once
        // the purchase succeeds.
        screen.selectedPaymentOptionName = name
        when (name) {
            "Google Pay" -> screen.startRazorPayPayment(3)
            "PhonePe" -> screen.startRazorPayPayment(4)
            "UPI" -> screen.startRazorPayPayment(2)
            "Debit/Credit Card" -> screen.startRazorPayPayment(0)
            "Paytm" -> screen.startRazorPayPayment(6)
            "Wallets & More" -> {
                // Swaps the main list for the second panel without paying; the stored name stays
                // "Wallets & More" until a later tap replaces it.
                screen.binding.lvPaymentOptions.visibility = View.GONE
                screen.binding.llPaymentOptions2.visibility = View.VISIBLE
            }
        }
    }
}

/** Second list ("Google Pay", "PhonePe", "NetBanking"): pays through PayU. */
class NetBankingClickListener(val activity: Activity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val screen = activity as PaymentOtherOptionActivity
        // Indexed by the tapped position, so netBankingOptionNames must be in the same order as
        // the rows of the second list.
        screen.selectedPaymentOptionName = screen.netBankingOptionNames[position]
        // Positions 0 and 1 also set pendingPaymentType before loading details 3 or 4. Any other
        // position loads 7 and leaves pendingPaymentType as an earlier tap left it.
        when (position) {
            0 -> { screen.pendingPaymentType = 0; screen.loadPaymentDetails(3) }
            1 -> { screen.pendingPaymentType = 1; screen.loadPaymentDetails(4) }
            else -> screen.loadPaymentDetails(7)
        }
    }
}

/** PayU wallet row: pays with that wallet through PayU's checkout. */
class PaymentItemClickListener(val activity: Activity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val screen = activity as PaymentOtherOptionActivity
        // The row indexes paymentDetailsList, the list that ExpandClickListener fills through
        // loadPaymentDetails(5).
        screen.selectedPaymentOptionName = screen.paymentDetailsList[position].bankName
        screen.loadPaymentDetails(1)
    }
}

/** Razorpay wallet list: pays with the chosen wallet. */
class UpiAppClickListener(val activity: Activity, val email: String, val contact: String, val orderId: String) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val screen = activity as PaymentOtherOptionActivity
        val request = razorPayRequest(screen, contact, email, orderId, "wallet")
        // The shown wallet name is sent in lower case, so a row "Abc" goes out as "abc".
        request.put("wallet", screen.walletOptions[position].lowercase())
        screen.validatePaymentFields(request)
    }
}

/** Razorpay pay-later list: pays with the chosen provider. */
class PayLaterClickListener(val activity: Activity, val email: String, val contact: String, val orderId: String) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val screen = activity as PaymentOtherOptionActivity
        // No payload is built here, unlike the wallet list. The lower-cased provider name goes to
        // startPayLaterPayment with the contact, email and order this listener was made with.
        screen.startPayLaterPayment(contact, email, screen.simplOptions[position].lowercase(), orderId)
    }
}

/** Card form's expiry field: opens the month/year picker when it gets the focus. */
class CardFocusChangeListener(val activity: Activity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only gaining focus opens the picker; losing focus does nothing.
        if (hasFocus) showExpiryPicker(activity as PaymentOtherOptionActivity)
    }
}

/** Card number field: keeps the digits in groups of four. */
class CardNumberTextWatcher(val paymentUtil: PaymentUtil, val activity: Activity, val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val formatted = paymentUtil.formatCardNumber(s.toString())
        // Equal strings end the cycle: text set below comes back already formatted, so the next
        // pass changes nothing.
        if (formatted != s.toString()) {
            // Removing the watcher keeps setText from calling afterTextChanged again from inside
            // itself; the watcher is added back once the new text is in place.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            // The cursor goes to the end after each reformat, even when the edit was made in the
            // middle.
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}

/** Card form's Pay: sends the card through Razorpay. */
class CardPaymentClickListener(
    val activity: Activity, val contact: String, val amount: String, val email: String, val orderId: String,
    val data: RazorPaySubscriptionResponse
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        val form = screen.binding.llCardRazorPay
        // Expiry "08/27" gives month "08" and year "27". Text without a slash, such as "0827",
        // gives month "0827" and, through getOrElse, an empty year.
        val expiry = form.editTextExpiry.text.toString().split("/")
        val request = razorPayRequest(screen, contact, email, orderId, "card")
        request.put("card[name]", form.editTextCardName.text.toString())
        // Strips the spaces the number watcher inserted, so "1234 5678" is sent as "12345678".
        request.put("card[number]", form.editTextCardNumber.text.toString().replace(" ", ""))
        request.put("card[expiry_month]", expiry.getOrElse(0) { "" })
        request.put("card[expiry_year]", expiry.getOrElse(1) { "" })
        request.put("card[cvv]", form.editTextCvv.text.toString())
        screen.validatePaymentFields(request)
    }
}

/** What a UPI payment made in [UpiPaymentFragment] is sent with. */
class UpiPaymentCallback(val activity: Activity, val contact: String, val email: String, val orderId: String) {
    fun onUpiIdEntered(vpa: String) {
        val screen = activity as PaymentOtherOptionActivity
        // Without a Razorpay instance the entered ID is dropped with no message.
        if (screen.razorpay == null) return
        val request = razorPayRequest(screen, contact, email, orderId, "upi")
        request.put("vpa", vpa)
        request.put("_[flow]", "collect")
        screen.validatePaymentFields(request)
    }
}

/** Kind 1: the domestic PayPal card; kind 0: the international currency picker. */
class ToggleClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        if (kind == 1) {
            screen.submitPayPalPayment()
            return
        }
        // With no conversion list yet, the tap does nothing.
        val items = screen.currencyConversionItems ?: return
        AlertDialog.Builder(screen)
            .setTitle(R.string.payment_choose_currency)
            .setItems(items.map { it.currencybigN }.toTypedArray()) { dialog, which ->
                screen.selectedCurrencyItem = items[which]
                // The picked item's currencybigN becomes currencyCode, and fetchConvertedAmount
                // then runs again on finalAmount for that currency.
                screen.currencyCode = items[which].currencybigN
                screen.fetchConvertedAmount(screen.finalAmount)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.payment_cancel, DismissDialogListener())
            .show()
    }
}

/** Kind 1: shows or hides the PayU wallets, fetching them first; kind 0: shows the other international options. */
class ExpandClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        if (kind == 0) {
            // Nothing here hides the other options again or brings the link back.
            screen.binding.llInternational.llOtherOptions.visibility = View.VISIBLE
            screen.binding.llInternational.tvOtherOptions.visibility = View.GONE
            return
        }
        val wallets = screen.binding.lvWallets
        // Toggles the wallet list. The list is fetched with loadPaymentDetails(5) only while
        // paymentDetailsList is empty, so reopening fetches again only if that list is still
        // empty.
        if (wallets.visibility == View.VISIBLE) {
            wallets.visibility = View.GONE
        } else {
            wallets.visibility = View.VISIBLE
            if (screen.paymentDetailsList.isEmpty()) screen.loadPaymentDetails(5)
        }
    }
}

/** Kind 1: Simpl pay-later; kind 0: Stripe checkout. */
class BackClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        if (kind == 1) {
            // Pay-later kinds use negative codes: -1 here and -2 in RetryClickListener.
            screen.startRazorPayPayment(-1)
            return
        }
        val vm = screen.subscriptionViewModel
        LoadingDialogHelper.show(screen)
        // Fields go in as value then key, and the map keeps this order. A null token or view model
        // value becomes an empty string.
        val builder = CommonParams.Builder()
        builder.add(UserCacheManager(screen).getToken(), "token")
        builder.add("YOUR_API_KEY", "apiKey")
        builder.add(vm.bundleId, "bundleid")
        builder.add(vm.purchaseType, "PurchasedType")
        builder.add(vm.catId, "CatId")
        builder.add(vm.currencyType, "currencyType")
        builder.add(screen.finalAmount, "amount")
        vm.createStripeCheckoutSession(CommonParams(builder).map)
    }
}

/** Kind 1: LazyPay pay-later; kind 0: international net banking through Razorpay. */
class RetryClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        (activity as PaymentOtherOptionActivity).startRazorPayPayment(if (kind == 1) -2 else 1)
    }
}

/** Shows PayU's month/year picker for the card expiry. */
fun showExpiryPicker(screen: PaymentOtherOptionActivity) {
    val picker = screen.payuWidget ?: return
    // The isAdded check keeps a second focus from adding the same dialog fragment twice; a null
    // widget shows nothing.
    if (!picker.isAdded) picker.show(screen.supportFragmentManager, "expiryPicker")
}

/** The fields every Razorpay payment of this screen is sent with. */
fun razorPayRequest(screen: PaymentOtherOptionActivity, contact: String, email: String, orderId: String, method: String) =
    JSONObject().apply {
        put("currency", screen.subscriptionViewModel.currencyType)
        // Amounts go in the smallest currency unit, so 499.99 becomes 49999. Rounding absorbs
        // floating error such as 49998.999..., which truncation would cut to 49998.
        put("amount", Math.round(screen.finalAmount * 100))
        put("contact", contact)
        put("email", email)
        put("order_id", orderId)
        // Each payload carries the screen's razorPayKey alongside the order it pays.
        put("key_id", screen.razorPayKey)
        put("method", method)
    }

/** Toasts a payment message on the screen. */
fun toastPayment(activity: Activity, message: String?) =
    Toast.makeText(activity, message ?: activity.getString(R.string.payment_failed), Toast.LENGTH_SHORT).show()
