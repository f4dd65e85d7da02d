/*
 * Binds the card payment section: membership, discount and final amount labels, card name, number,
 * expiry and CVV fields, a pay control, and its scroll container. The lookups run in the private
 * constructor through the shared require helper. bind therefore only wraps new, and any absent ID
 * throws from inside construction.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmerix.R;

/** View binding of the Razorpay card form (llCardRazorPay) of activity_payment_option. */
public final class CardRazorPayBinding implements ViewBinding {
    /**
     * Kept as a plain View, so the section's top element can be any view type.
     */
    public final View root;
    public final View cardScrollView;
    public final TextView tvMembership;
    public final TextView tvDiscountLabel;
    public final TextView tvDiscount;
    public final TextView tvFinalAmount;
    public final EditText editTextCardName;
    public final EditText editTextCardNumber;
    public final EditText editTextExpiry;
    public final EditText editTextCvv;
    public final View btnPay;

    private CardRazorPayBinding(View root) {
        this.root = root;
        cardScrollView = require(root, R.id.cardScrollView);
        tvMembership = require(root, R.id.tvMembership);
        tvDiscountLabel = require(root, R.id.tvDiscountLabel);
        tvDiscount = require(root, R.id.tvDiscount);
        tvFinalAmount = require(root, R.id.tvFinalAmount);
        editTextCardName = require(root, R.id.editTextCardName);
        editTextCardNumber = require(root, R.id.editTextCardNumber);
        editTextExpiry = require(root, R.id.editTextExpiry);
        editTextCvv = require(root, R.id.editTextCvv);
        btnPay = require(root, R.id.btnPay);
    }

    public static CardRazorPayBinding bind(View view) {
        return new CardRazorPayBinding(view);
    }

    /**
     * Package-private and generic: T is inferred from the field being assigned, so a wrong widget
     * type shows up as a ClassCastException at that assignment, not here.
     */
    static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
