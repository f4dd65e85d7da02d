package com.valmerix.callback

/** The positive button of a [com.valmerix.commondialog.CommonDialog]. */
interface CommonDialogCallback {
    fun onPositiveClick()
}
