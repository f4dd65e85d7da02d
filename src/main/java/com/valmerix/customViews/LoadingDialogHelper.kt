/*
 * Keeps at most one modal progress dialog at a time in a single shared field. Each show first
 * dismisses the previous dialog, so two calls in a row leave only the second on screen.
 */
package com.valmerix.customViews

import android.app.Activity
import android.app.ProgressDialog

/** The app's one loading dialog: shown over an activity, with an optional message. */
object LoadingDialogHelper {
    private var dialog: ProgressDialog? = null

    @JvmStatic
    fun show(activity: Activity) = showWithMessage(activity, "Loading...")

    @JvmStatic
    fun showWithMessage(activity: Activity, message: String) {
        dismiss()
        // A finishing activity gets no dialog, and the field is already null from dismiss.
        if (activity.isFinishing) return
        dialog = ProgressDialog(activity).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun isShowing(): Boolean = dialog?.isShowing == true

    @JvmStatic
    fun dismiss() {
        try {
            dialog?.dismiss()
        } catch (e: Exception) {
        }
        dialog = null
    }
}
