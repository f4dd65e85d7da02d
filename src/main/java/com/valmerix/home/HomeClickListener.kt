package com.valmerix.home

import android.view.View
import com.valmerix.R

/** Kind 1: the pay-later card shows or hides its providers. */
class HomeClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val options = v.findViewById<View>(R.id.llPaylaterOptions) ?: return
        options.visibility = if (options.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
