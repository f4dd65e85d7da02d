/*
 * Exercises the payment options screen against a StubBackend account and the Razorpay and PayU
 * classes, whose hooks record submitted payloads and can arm a paid answer. Each test opens the
 * screen with annual-plan extras in rupees, or in dollars for the international case. It then
 * picks an option from a list or panel and polls until the screen finishes. The checks cover the
 * order and completion requests, the payload handed to the gateway, the currency conversion panel,
 * and back navigation between the two option lists. They also cover the result code and extras
 * returned after PayPal and PayU answers.
 */
package com.valmerix.payment.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.razorpay.Razorpay
import com.valmerix.backend.AccountEndpoints
import com.valmerix.backend.StubBackend
import com.valmerix.datamodels.UserProfile
import com.valmerix.util.UserCacheManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentOtherOptionActivityTest {
    private lateinit var backend: StubBackend
    private lateinit var account: AccountEndpoints.Account

    @Before
    fun setUp() {
        backend = StubBackend().start()
        // Registers an account with the stub backend; its id and token go into the cached profile,
        // so the screen's requests carry that token.
        account = AccountEndpoints.of(backend).addAccount("Asha Rao", "asha@example.com", "pw")
        account.phoneNumber = "9876543210"
        UserCacheManager(RuntimeEnvironment.getApplication()).saveUserProfile(
            UserProfile(userId = account.userId, token = account.token, firstName = "Asha", email = "asha@example.com",
                phoneNumber = "9876543210", isdCode = "91")
        )
        // Cleared in setup so that single() in each test sees only that test's submissions.
        Razorpay.submitted.clear()
    }

    /** What a run that armed paid answers and used none leaves behind; the next run starts its own backend. */
    private fun leaveUnusedPaidAnswers() {
        Razorpay.answerNextPaymentPaid("pay_left")
        com.payu.payuui.Activity.PayUBaseActivity.answerNextPaymentPaid()
        backend.stop()
        setUp()
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the screen with the extras of an annual plan; [international] makes it a dollar price abroad. */
    private fun open(international: Boolean = false): PaymentOtherOptionActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PaymentOtherOptionActivity::class.java)
            .putExtra("bundleId", 2).putExtra("purchaseType", 3).putExtra("courseId", "0")
            .putExtra("catId", "5").putExtra("catName", "JEE").putExtra("plan_name", "For JEE Annual")
            .putExtra("subscriptionValidDate", "31 Dec 2027").putExtra("isIndianIP", !international)
        // International opens with a dollar price of 48 full and 36.13 final; otherwise the price
        // is 3999 full and 2999 final in rupees.
        if (international) {
            intent.putExtra("actualAmount", 48.0).putExtra("finalAmount", 36.13)
                .putExtra("currencyType", "usd").putExtra("currencySymbol", "$")
        } else {
            intent.putExtra("actualAmount", 3999.0).putExtra("finalAmount", 2999.0)
                .putExtra("currencyType", "inr").putExtra("currencySymbol", "\u20b9")
        }
        return Robolectric.buildActivity(PaymentOtherOptionActivity::class.java, intent).setup().get()
    }

    /**
     * Unlike a plain poll, this asserts the check at the end, so a timeout fails the test here.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(check())
    }

    private fun clickOption(activity: PaymentOtherOptionActivity, name: String) {
        val list = activity.binding.lvPaymentOptions
        // Rows are found by matching the adapter item to the label, so option order does not
        // matter; performItemClick needs a row view, which is built with getView.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    private fun text(view: View) = (view as android.widget.TextView).text.toString()

    @Test
    fun defaultGatewayAnswerIsUnpaidAndShowsTheFailure() {
        leaveUnusedPaidAnswers()
        val activity = open()
        // The final amount 2999.0 is shown after the rupee sign without decimals.
        assertEquals("Total:  \u20b92999", text(activity.binding.tvTotal))

        clickOption(activity, "Google Pay")
        waitUntil { activity.isFinishing }

        val order = backend.requestsTo("Subscription_RazorPay").single()
        // The order request names the chosen app in PaymentThrough.
        assertEquals("GooglePay", order["PaymentThrough"])
        assertEquals(account.token, order["token"])
        val sent = Razorpay.submitted.single()
        assertEquals("asha@example.com", sent.getString("email"))
        assertEquals("9876543210", sent.getString("contact"))
        assertEquals("com.google.android.apps.nbu.paisa.user", sent.getString("upi_app_package_name"))
        // The gateway amount is in the smallest unit: 2999 rupees times 100 gives 299900.
        assertEquals(299900L, sent.getLong("amount"))
        // With no paid answer, the screen finishes with result code 3 and shows a failure toast.
        // It still reports completion, with an empty payment id and the order id given to the
        // gateway.
        assertEquals(3, shadowOf(activity).resultCode)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Payment failed" }
        val completion = backend.requestsTo("RazorPayCompletePayment").single()
        assertEquals("", completion["paymentId"])
        assertEquals(sent.getString("order_id"), completion["orderId"])
    }

    @Test
    fun testSetPaidAnswerReturnsSuccessWithTheTransaction() {
        val activity = open()
        clickOption(activity, "Debit/Credit Card")
        val form = activity.binding.llCardRazorPay
        waitUntil { form.cardScrollView.visibility == View.VISIBLE }
        // the discount shows what the plan saves against its full price
        assertEquals("\u20b91000 (25.01%)", text(form.tvDiscount))
        form.editTextCardName.setText("Asha")
        form.editTextCardNumber.setText("4111111111111111")
        // The field groups the typed digits in fours, while the payload keeps them unbroken.
        assertEquals("4111 1111 1111 1111", form.editTextCardNumber.text.toString())
        // The expiry is set through the screen's date listener with 12 and 2029, and the payload
        // carries expiry month 12.
        activity.payuWidgetListener.onDateSet(null, 0, 12, 2029)
        form.editTextCvv.setText("123")

        // Arms a paid answer whose payment id the completion request must carry. The screen then
        // returns RESULT_OK with the backend's transaction id under txnId_Edu.
        Razorpay.answerNextPaymentPaid("pay_T1")
        form.btnPay.performClick()
        waitUntil { activity.isFinishing }

        val sent = Razorpay.submitted.single()
        assertEquals("4111111111111111", sent.getString("card[number]"))
        assertEquals("12", sent.getString("card[expiry_month]"))
        val completion = backend.requestsTo("RazorPayCompletePayment").single()
        assertEquals("pay_T1", completion["paymentId"])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(completion["transactionId"], shadowOf(activity).resultIntent.getStringExtra("txnId_Edu"))
    }

    @Test
    fun internationalPriceComesFromTheConversion() {
        val activity = open(international = true)
        val panel = activity.binding.llInternational
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals(View.GONE, activity.binding.mScroll.visibility)
        // The package price shows in dollars first. After EUR is chosen, both values come from the
        // conversion at one rate of 0.92: 48 becomes 44.16 and 36.13 becomes 33.24.
        waitUntil { text(panel.tvPackagePrice) == "$48" }

        panel.tvCurrency.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // EUR
        waitUntil { text(panel.tvTotal) == "\u20ac33.24" }

        assertEquals("\u20ac44.16", text(panel.tvPackagePrice))
        // The conversion request sends the currency codes in upper case, though the extra is
        // lower-case usd.
        val conversion = backend.requestsTo("GetConvertionAmountv1").last()
        assertEquals("USD", conversion["oldcurrencyType"])
        assertEquals("EUR", conversion["newcurrencyType"])
    }

    @Test
    fun foreignAmountSentToTheGatewayKeepsItsFraction() {
        val activity = open(international = true)
        activity.binding.llInternational.cvUPI.performClick()
        val upi = activity.binding.llUPIRazorPay
        waitUntil { upi.rlUpiPayment.visibility == View.VISIBLE }
        upi.etUpiId.setText("asha@okbank")
        upi.tvPay.performClick()
        waitUntil { activity.isFinishing }

        val sent = Razorpay.submitted.single()
        // The lower-case usd extra reaches the gateway upper-cased, and the final 36.13 is
        // multiplied by 100 without dropping cents.
        assertEquals("USD", sent.getString("currency"))
        assertEquals(3613L, sent.getLong("amount")) // 36.13 dollars in cents
    }

    @Test
    fun backFromTheSecondListReturnsToTheFirstThenLeaves() {
        val activity = open()
        clickOption(activity, "Wallets & More")
        // Wallets & More swaps in the second option list.
        assertEquals(View.VISIBLE, activity.binding.llPaymentOptions2.visibility)

        // The first back press only returns to the first list; the second finishes with result
        // code 500.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.lvPaymentOptions.visibility)
        assertEquals(View.GONE, activity.binding.llPaymentOptions2.visibility)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        assertEquals(500, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun payPalPageAnswerReachesTheCallerEvenAfterARazorpayChoice() {
        val activity = open()
        clickOption(activity, "UPI")
        // Choosing UPI first creates the razorpay instance, so PayPal is tested with a Razorpay
        // choice already made.
        waitUntil { activity.razorpay != null }

        activity.binding.cvPaypal.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val payPal = shadowOf(activity).nextStartedActivityForResult
        // PayPal opens as a page started for result with request code 102 and a PayPal url. A
        // cancelled answer is passed on to the caller together with bundleId 2 from the extras.
        assertEquals(102, payPal.requestCode)
        assertTrue(payPal.intent.getStringExtra("url")!!.startsWith("https://www.paypal.com/"))

        shadowOf(activity).receiveResult(payPal.intent, Activity.RESULT_CANCELED, Intent())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra("bundleId", 0))
    }

    @Test
    fun payUCheckoutAnswersUnpaidByDefault() {
        leaveUnusedPaidAnswers()
        val activity = open()
        clickOption(activity, "Wallets & More")
        val second = activity.binding.lvPaymentOptions2
        // The row view is built through the adapter as in clickOption, but picked by position
        // rather than by label.
        second.performItemClick(second.adapter.getView(2, null, second), 2, 2) // NetBanking
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val checkout = shadowOf(activity).nextStartedActivityForResult
        assertEquals(101, checkout.requestCode)
        // The checkout params carry the final amount as the string 2999 and the profile email. The
        // same txnId is also sent in UpdateSubscriptionPayment.
        val params = checkout.intent.getSerializableExtra("payment_params") as com.payu.paymentparamhelper.PaymentParams
        assertEquals("2999", params.amount)
        assertEquals("asha@example.com", params.email)
        waitUntil { backend.requestsTo("UpdateSubscriptionPayment").isNotEmpty() }
        assertEquals(params.txnId, backend.requestsTo("UpdateSubscriptionPayment").single()["txnid"])

        // The checkout activity is built from the same intent so that its default answer supplies
        // the result fed back to the screen, which then finishes with RESULT_CANCELED.
        val gateway = Robolectric.buildActivity(com.payu.payuui.Activity.PayUBaseActivity::class.java, checkout.intent)
            .setup().get()
        val answer = shadowOf(gateway)
        shadowOf(activity).receiveResult(checkout.intent, answer.resultCode, answer.resultIntent)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
