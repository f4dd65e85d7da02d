package com.valmerix.adapterk

import android.app.Activity
import android.view.View
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.razorPayRequest

/** Kind 1: the Razorpay UPI-ID form's Pay sends a collect request to the typed UPI ID. */
class UpiPayClickListener(val activity: Activity, val contact: String, val email: String, val orderId: String, val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        val request = razorPayRequest(screen, contact, email, orderId, "upi")
        request.put("vpa", screen.binding.llUPIRazorPay.etUpiId.text.toString().trim())
        request.put("_[flow]", "collect")
        screen.validatePaymentFields(request)
    }
}
