/*
 * One binding class serves two layouts. inflate builds it from the payment-option dialog layout
 * with kind 0 and the RecyclerView as child. bind wraps an existing view with kind 2 and the
 * tvAdditionalSavng TextView as child.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmerix.Ids;
import com.valmerix.Layouts;
import com.payu.custombrowser.util.d;

public final class PaymentOptionBinding implements ViewBinding {
    // Selects which layout this shared binding class stands for
    public final int layoutKind;
    public final ViewGroup root;
    /**
     * Typed as Object because it is a RecyclerView for kind 0 and a TextView for kind 2, so
     * callers must cast it according to layoutKind.
     */
    public final Object child;

    public PaymentOptionBinding(int layoutKind, ViewGroup root, Object child) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.child = child;
    }

    @Override
    public final View getRoot() {
        // Each branch returns the same root and only the cast differs; kind 2 falls to default and
        // is treated as a LinearLayout.
        switch (this.layoutKind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    public static PaymentOptionBinding bind(View view) {
        int id = Ids.tvAdditionalSavng;
        TextView textView = (TextView) d.u(id, view);
        if (textView != null) {
            return new PaymentOptionBinding(2, (LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PaymentOptionBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(Layouts.dialog_payment_option, (ViewGroup) null, false);
        int id = Ids.rvPaymentOptions;
        RecyclerView recyclerView = (RecyclerView) d.u(id, view);
        if (recyclerView != null) {
            // tvOrderTotalLabel must be present but is not kept. id is set to it only after this
            // check fails, so the message below names whichever of the two views was absent.
            if (d.u(Ids.tvOrderTotalLabel, view) != null) {
                return new PaymentOptionBinding(0, (LinearLayout) view, recyclerView);
            }
            id = Ids.tvOrderTotalLabel;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
