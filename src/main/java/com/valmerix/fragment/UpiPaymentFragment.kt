/*
 * Shows a dialog with one text field and a pay button; pressing the button passes the field's text
 * to callback.onUpiIdEntered.
 */
package com.valmerix.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.payu.paymentparamhelper.PaymentParams
import com.valmerix.R
import com.valmerix.payment.ui.UpiPaymentCallback

/** Asks for the UPI ID a payment is collected from and hands it to [callback]. */
class UpiPaymentFragment(val cancelable: Boolean, val paymentParams: PaymentParams?, val callback: UpiPaymentCallback) :
    DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set here, while the dialog is built, so the cancelable flag takes effect before the
        // dialog shows.
        isCancelable = cancelable
        val upiId = EditText(requireContext()).apply { setHint(R.string.payment_upi_id) }
        // The pay button sends the trimmed text, so " abc " arrives as "abc", and an empty field
        // arrives as an empty string.
        return AlertDialog.Builder(requireContext())
            .setView(upiId)
            .setPositiveButton(R.string.payment_pay) { _, _ -> callback.onUpiIdEntered(upiId.text.toString().trim()) }
            .create()
    }
}
