/*
 * Dismisses the bottom-sheet dialog it was built with on any click of its view.
 */
package com.valmerix.signin_signup.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Closes the thank-you sheet. */
class ThankYouOkClickListener(private val dialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
