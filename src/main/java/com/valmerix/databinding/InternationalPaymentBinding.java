/*
 * Groups fifteen already-inflated views of one payment panel, a NestedScrollView root plus cards,
 * a LinearLayout and text views, so callers can reach them as fields. Nothing here inflates or
 * looks up views; whoever calls the constructor finds them and passes them in. getRoot hands back
 * the scroll view as the ViewBinding root.
 */
package com.valmerix.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding of the international payment panel (llInternational) of activity_payment_option. */
public final class InternationalPaymentBinding implements ViewBinding {
    /**
     * Final, so a binding keeps pointing at the same views for its whole life.
     */
    public final NestedScrollView root;
    public final CardView cvCard;
    public final CardView cvNetBanking;
    public final CardView cvOtherPaymentOption;
    public final CardView cvPaypal;
    public final CardView cvStripe;
    public final CardView cvUPI;
    public final LinearLayout llOtherOptions;
    public final TextView tvAdditionalDiscount;
    public final TextView tvAdditionalDiscountLabel;
    public final TextView tvCurrency;
    public final TextView tvOfferDiscount;
    public final TextView tvOtherOptions;
    public final TextView tvPackagePrice;
    public final TextView tvTotal;

    /**
     * Stores each argument as given, with no null or type check, so a view passed as null only
     * shows up when a caller uses that field.
     */
    public InternationalPaymentBinding(NestedScrollView root, CardView cvCard, CardView cvNetBanking,
            CardView cvOtherPaymentOption, CardView cvPaypal, CardView cvStripe, CardView cvUPI,
            LinearLayout llOtherOptions, TextView tvAdditionalDiscount, TextView tvAdditionalDiscountLabel,
            TextView tvCurrency, TextView tvOfferDiscount, TextView tvOtherOptions, TextView tvPackagePrice,
            TextView tvTotal) {
        this.root = root;
        this.cvCard = cvCard;
        this.cvNetBanking = cvNetBanking;
        this.cvOtherPaymentOption = cvOtherPaymentOption;
        this.cvPaypal = cvPaypal;
        this.cvStripe = cvStripe;
        this.cvUPI = cvUPI;
        this.llOtherOptions = llOtherOptions;
        this.tvAdditionalDiscount = tvAdditionalDiscount;
        this.tvAdditionalDiscountLabel = tvAdditionalDiscountLabel;
        this.tvCurrency = tvCurrency;
        this.tvOfferDiscount = tvOfferDiscount;
        this.tvOtherOptions = tvOtherOptions;
        this.tvPackagePrice = tvPackagePrice;
        this.tvTotal = tvTotal;
    }

    /**
     * Return type narrowed to NestedScrollView so callers need no cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
