package com.valmerix.ui.fragments

/** What a screen offers the flows it hosts: the thank-you sheet after a support request is sent. */
interface FragmentCallback {
    fun showThankYouDialog()
}
