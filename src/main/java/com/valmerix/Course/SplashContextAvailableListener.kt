package com.valmerix.Course

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.valmerix.activity.BaseActivity

/** Runs the activity's injection as soon as its context is available. */
class SplashContextAvailableListener(val activity: BaseActivity, val actionIndex: Int) :
    OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        activity.inject()
    }
}
