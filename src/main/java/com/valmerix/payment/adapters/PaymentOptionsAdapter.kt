/*
 * Shows each option name as one list row: getView inflates item_payment_option, whose root must be
 * a TextView. It sets the name at that position and, with showIcons, puts the wallet drawable at
 * the row's start.
 */
package com.valmerix.payment.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.valmerix.R

/** Rows of payment option names, each with a wallet icon when [showIcons] is set. */
class PaymentOptionsAdapter(val context: Context, val options: ArrayList<String>, val showIcons: Boolean) : BaseAdapter() {
    override fun getCount() = options.size

    override fun getItem(position: Int) = options[position]

    /**
     * The position is the id, so ids move when options changes order.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = LayoutInflater.from(context).inflate(R.layout.item_payment_option, parent, false) as TextView
        row.text = options[position]
        if (showIcons) row.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wallet, 0, 0, 0)
        return row
    }
}
