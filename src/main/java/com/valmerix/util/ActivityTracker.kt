package com.valmerix.util

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.valmerix.callback.ConfirmCallback
import com.valmerix.constant.AppConstants
import com.valmerix.databinding.ExitPopupBinding

/** Knows the screen in front and shows the exit popup, which offers Google sign-in before leaving. */
class ActivityTracker {

    /** Shows the exit popup over the current screen and counts it in [AppConstants.exitPopupCount]. */
    fun showExitDialog(callback: ConfirmCallback) {
        val activity = currentActivity ?: return
        val popup = ExitPopupBinding.inflate(activity.layoutInflater)
        val dialog = AlertDialog.Builder(activity).setView(popup.root).setCancelable(true).create()
        popup.optionFacebook.visibility = View.GONE
        popup.optionGoogle.setOnClickListener {
            dialog.dismiss()
            callback.onConfirm()
        }
        popup.dialogNo.setOnClickListener {
            dialog.dismiss()
            callback.onCancel()
        }
        if (!activity.isFinishing && !activity.isDestroyed) {
            AppConstants.exitPopupCount++
            dialog.show()
        }
    }

    companion object {
        @JvmField
        var currentActivity: Activity? = null

        @JvmStatic
        val instance = ActivityTracker()
    }
}
