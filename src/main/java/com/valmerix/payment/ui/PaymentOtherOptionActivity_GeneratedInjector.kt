package com.valmerix.payment.ui

/** Injector of the payment options screen, implemented by the hand-written component. */
interface PaymentOtherOptionActivity_GeneratedInjector {
    fun injectPaymentOtherOptionActivity(activity: PaymentOtherOptionActivity)
}
