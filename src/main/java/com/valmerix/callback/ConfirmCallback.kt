package com.valmerix.callback

/** The two answers of a confirm popup. */
interface ConfirmCallback {
    fun onConfirm()
    fun onCancel()
}
