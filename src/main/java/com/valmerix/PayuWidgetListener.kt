package com.valmerix

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.valmerix.payment.ui.PaymentOtherOptionActivity

/**
 * Kind 1: writes the month and year chosen in PayU's expiry picker into the card form as MM/YY.
 * PayU's picker calls it as (null, 0, month, year).
 */
class PayuWidgetListener(val activity: PaymentOtherOptionActivity, val kind: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, unused: Int, month: Int, year: Int) {
        activity.binding.llCardRazorPay.editTextExpiry.setText(String.format("%02d/%02d", month, year % 100))
    }
}
