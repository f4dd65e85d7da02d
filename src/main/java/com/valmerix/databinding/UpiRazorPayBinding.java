/*
 * Wraps an already-inflated view and keeps three of its descendants, found by id through
 * CardRazorPayBinding.require, as fields. bind is the only way to build one; nothing here inflates
 * a layout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.valmerix.R;

/** View binding of the Razorpay UPI-ID form (llUPIRazorPay) of activity_payment_option. */
public final class UpiRazorPayBinding implements ViewBinding {
    public final View root;
    public final View rlUpiPayment;
    public final EditText etUpiId;
    public final View tvPay;

    private UpiRazorPayBinding(View root) {
        this.root = root;
        rlUpiPayment = CardRazorPayBinding.require(root, R.id.rlUpiPayment);
        etUpiId = CardRazorPayBinding.require(root, R.id.etUpiId);
        tvPay = CardRazorPayBinding.require(root, R.id.tvPay);
    }

    /**
     * Takes the view as is; its type is not checked, since root is kept as a plain View.
     */
    public static UpiRazorPayBinding bind(View view) {
        return new UpiRazorPayBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
