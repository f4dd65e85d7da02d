package com.valmerix.activity

import android.app.Activity
import android.view.View

/** The back icon's click: action 1 closes the screen. */
class BackButtonListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 1) activity.finish()
    }
}
