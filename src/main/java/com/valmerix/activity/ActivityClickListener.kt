package com.valmerix.activity

import android.app.Activity
import android.view.View
import com.valmerix.payment.ui.PaymentOtherOptionActivity

/** Kind 11: the payment options screen's international card option opens the Razorpay card form. */
class ActivityClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = (activity as PaymentOtherOptionActivity).startRazorPayPayment(0)
}
