package com.valmerix.payment.ui

/**
 * The plan payment screen that the course and purchase screens start with the plan's extras
 * (catId, catName, bundleId, courseId). This version holds none of its own code, only its injection.
 */
class PaymentBaseActivity : Hilt_PaymentBaseActivity()
