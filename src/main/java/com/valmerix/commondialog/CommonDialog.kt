/*
 * Builds and shows an AlertDialog, then returns it so the caller keeps a handle to dismiss it.
 */
package com.valmerix.commondialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.valmerix.callback.CommonDialogCallback

/** A plain message dialog with one button. */
class CommonDialog(private val context: Context) {

    fun show(
        title: String?,
        message: String,
        positiveText: String,
        cancelable: Boolean,
        callback: CommonDialogCallback,
    ): AlertDialog {
        // With cancelable false, back and outside taps leave it open, so the positive button is
        // the only way out.
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                callback.onPositiveClick()
            }
        // A null title gives a dialog with the message alone.
        if (title != null) builder.setTitle(title)
        return builder.show()
    }
}
