package com.valmerix.activity

import com.valmerix.util.CommonUtil

/**
 * Shows the formatted plan price of [fragment] and then passes
 * [shouldRefreshAdapter] on to it.
 */
class PlansPriceUpdater(
    val fragment: PlansPurchaseFragment,
    val shouldRefreshAdapter: Boolean
): Runnable {

    /**
     * priceFormat and the binding must both be non-null when this runs; either !! throws
     * NullPointerException otherwise.
     */
    override fun run() {
        val priceString =
            fragment.priceFormat!!.format(fragment.price)
        fragment.getBinding()!!.tvPrice.text = CommonUtil.toSpannableString(
            fragment.pricePrefix + priceString
        )
        fragment.onPriceUpdated(shouldRefreshAdapter)
    }

}
