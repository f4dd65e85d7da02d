/*
 * Sets the home layout and puts HeaderPlannerFragment into its container on first creation.
 */
package com.valmerix.home

import android.os.Bundle
import com.valmerix.R
import com.valmerix.fragment.HeaderPlannerFragment

/** The home screen. */
class HomeActivity : Hilt_HomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.homeContainer, HeaderPlannerFragment()).commit()
        }
    }
}
