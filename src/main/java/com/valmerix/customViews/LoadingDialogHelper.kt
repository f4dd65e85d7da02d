package com.valmerix.customViews

import android.app.Dialog

/** Holds the loading dialog that is showing, if any. */
object LoadingDialogHelper {
    @JvmField
    var dialog: Dialog? = null

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
