/*
 * Runs the home screen's field injection through its component, cast to the home screen's
 * injector.
 */
package com.valmerix.activity

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.valmerix.home.HomeActivity
import com.valmerix.home.HomeActivity_GeneratedInjector
import com.valmerix.home.Hilt_HomeActivity

/** Injects the home screen once, when its context is available. */
class HomeContextAvailableListener(val activity: Hilt_HomeActivity, val actionIndex: Int) :
    OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        // The flag turns repeated callbacks into no-ops; it is set before injecting, so a call
        // made during injection does nothing.
        if (!activity.injected) {
            activity.injected = true
            (activity.generatedComponent() as HomeActivity_GeneratedInjector)
                .injectHomeActivity(activity as HomeActivity)
        }
    }
}
