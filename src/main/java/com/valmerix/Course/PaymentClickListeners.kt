package com.valmerix.Course

import android.app.Activity
import android.view.View
import com.valmerix.payment.ui.PaymentOtherOptionActivity
import com.valmerix.payment.ui.showExpiryPicker

// Click listeners that the payment options screen (PaymentOtherOptionActivity) sets on its views.

/** Kind 7: the card form's expiry field opens the month/year picker. */
class CourseTapListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = showExpiryPicker(activity as PaymentOtherOptionActivity)
}

/** Kind 12: ICICI Bank pay-later. */
class CourseClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = (activity as PaymentOtherOptionActivity).startRazorPayPayment(-3)
}

/** Kind 9: the international PayPal card. */
class CourseViewClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = (activity as PaymentOtherOptionActivity).submitPayPalPayment()
}

/** Kind 8: the international panel's "other options" shows the domestic options. */
class CourseItemClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val screen = activity as PaymentOtherOptionActivity
        screen.binding.llInternational.root.visibility = View.GONE
        screen.binding.mScroll.visibility = View.VISIBLE
    }
}

/** Kind 10: the international UPI card. */
class CourseActionClickListener(val activity: Activity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = (activity as PaymentOtherOptionActivity).startRazorPayPayment(2)
}
