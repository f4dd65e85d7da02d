package com.valmerix.payment.ui

/** Injector of the plan payment screen, implemented by the hand-written component. */
interface PaymentBaseActivity_GeneratedInjector {
    fun injectPaymentBaseActivity(activity: PaymentBaseActivity)
}
