/*
 * Holds the payment options screen's views as public final fields set once through the
 * constructor. These include two card views, several ListViews, labels for category, savings,
 * total and wallets, a WebView, a ScrollView, and three nested bindings for sub-sections. The
 * nested bindings keep their own views, so callers reach the card form fields through
 * llCardRazorPay rather than through this class.
 */
package com.valmerix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout activity_payment_option: the views the payment options screen uses. */
public final class ActivityPaymentOptionBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CardView cvPayLater;
    public final CardView cvPaypal;
    /**
     * A nested binding rather than a View: its fields hold the section's widgets, and getRoot()
     * gives the section's top view.
     */
    public final CardRazorPayBinding llCardRazorPay;
    public final LinearLayout llICICIBankPayLater;
    /**
     * Like llCardRazorPay and llUPIRazorPay, this is a nested binding whose views are reached
     * through its own fields.
     */
    public final InternationalPaymentBinding llInternational;
    public final LinearLayout llLazyPayLater;
    public final LinearLayout llPaymentOptions2;
    public final LinearLayout llSimplPayLater;
    public final UpiRazorPayBinding llUPIRazorPay;
    public final LinearLayout llWalletsTtile;
    public final ListView lvPaymentOptions;
    public final ListView lvPaymentOptions2;
    public final ListView lvWallets;
    public final ScrollView mScroll;
    public final ListView netBankingAvailableOptionsList;
    public final WebView paymentWebview;
    public final TextView tvCatName;
    public final TextView tvSavings;
    public final TextView tvTotal;
    public final TextView tvWallets;
    public final TextView v2;

    /**
     * Takes every view ready-made. No lookup or null check runs here, so a null argument fails
     * only later, when that field is used.
     */
    public ActivityPaymentOptionBinding(RelativeLayout root, CardView cvPayLater, CardView cvPaypal,
            CardRazorPayBinding llCardRazorPay, LinearLayout llICICIBankPayLater,
            InternationalPaymentBinding llInternational, LinearLayout llLazyPayLater, LinearLayout llPaymentOptions2,
            LinearLayout llSimplPayLater, UpiRazorPayBinding llUPIRazorPay, LinearLayout llWalletsTtile,
            ListView lvPaymentOptions, ListView lvPaymentOptions2, ListView lvWallets, ScrollView mScroll,
            ListView netBankingAvailableOptionsList, WebView paymentWebview, TextView tvCatName, TextView tvSavings,
            TextView tvTotal, TextView tvWallets, TextView v2) {
        this.root = root;
        this.cvPayLater = cvPayLater;
        this.cvPaypal = cvPaypal;
        this.llCardRazorPay = llCardRazorPay;
        this.llICICIBankPayLater = llICICIBankPayLater;
        this.llInternational = llInternational;
        this.llLazyPayLater = llLazyPayLater;
        this.llPaymentOptions2 = llPaymentOptions2;
        this.llSimplPayLater = llSimplPayLater;
        this.llUPIRazorPay = llUPIRazorPay;
        this.llWalletsTtile = llWalletsTtile;
        this.lvPaymentOptions = lvPaymentOptions;
        this.lvPaymentOptions2 = lvPaymentOptions2;
        this.lvWallets = lvWallets;
        this.mScroll = mScroll;
        this.netBankingAvailableOptionsList = netBankingAvailableOptionsList;
        this.paymentWebview = paymentWebview;
        this.tvCatName = tvCatName;
        this.tvSavings = tvSavings;
        this.tvTotal = tvTotal;
        this.tvWallets = tvWallets;
        this.v2 = v2;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
