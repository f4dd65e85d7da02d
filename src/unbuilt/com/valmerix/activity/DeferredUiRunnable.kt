package com.valmerix.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.valmerix.R
import com.valmerix.databinding.ActivityEditProfileBinding
import com.valmerix.ui.activities.EditProfileActivityKot

/**
 * Runs one of two deferred UI updates, chosen by the constructor used:
 * the plan price of a [PlansPurchaseFragment] or the update button of an
 * [EditProfileActivityKot].
 */
class DeferredUiRunnable : Runnable {

    /**
     * The type of target depends on kind: 0 holds a PlansPurchaseFragment and 1 an
     * EditProfileActivityKot. run() casts by kind, so each constructor sets both together.
     */
    val target: Any
    val kind: Int
    val flag: Boolean

    constructor(fragment: PlansPurchaseFragment, shouldRefreshAdapter: Boolean) {
        this.kind = 0
        this.target = fragment
        this.flag = shouldRefreshAdapter
    }

    constructor(shouldAnimateUiSwap: Boolean, activity: EditProfileActivityKot) {
        this.kind = 1
        this.flag = shouldAnimateUiSwap
        this.target = activity
    }

    override fun run() {
        when (kind) {

            // EditProfileActivityKot: reset and hide the update button
            1 -> {
                val activity = target as EditProfileActivityKot

                // When flag is false the button is left untouched.
                if (flag) {
                    (activity.getBinding() as ActivityEditProfileBinding).updateButton
                        .text = activity.getString(R.string.update)
                    (activity.getBinding() as ActivityEditProfileBinding).updateButton
                        .visibility = View.GONE
                    (activity.getBinding() as ActivityEditProfileBinding).updateButton
                        .setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.blue_white
                            )
                        )
                }
            }

            // PlansPurchaseFragment: update the price on the UI thread
            0 -> {
                val fragment = target as PlansPurchaseFragment

                // A fragment that is not added has no activity, and requireActivity() would throw,
                // so the price update is skipped.
                if (fragment.isAdded()) {
                    fragment.requireActivity().runOnUiThread(
                        PlansPriceUpdater(fragment, flag)
                    )
                }
            }
        }
    }

}
