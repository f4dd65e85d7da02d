/*
 * Serves either Preference storage or two screen callbacks, depending on the objects it is built
 * with. Over a WorkDatabase, a looks up one long value by key and b inserts a row through the f
 * helper inside a transaction. Built from two objects, it handles a category pick on the test
 * search screen and the result of checkout form validation on the payment screen.
 */
package androidx.work.impl.model;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.work.impl.WorkDatabase;

import com.valmerix.activity.PaymentOptionActivity;
import com.valmerix.callback.ItemClickCallback;
import com.valmerix.customViews.LoadingDialog;
import com.valmerix.databinding.LayoutLoaderBinding;
import com.valmerix.databinding.LayoutPaymentMethodsBinding;
import com.valmerix.fragment.SearchTestsFragment;
import com.razorpay.ValidationListener;

import java.util.Map;

import org.json.JSONObject;

/**
 * Two roles chosen by constructor: over Preference, extra is the database and owner its insert
 * helper; as a callback, owner is the calling screen and extra the object it acts on.
 */
public final class g implements e, ValidationListener, ItemClickCallback {
    public final Object extra;
    public final Object owner;

    /**
     * a and b cast extra to the database and owner to f, so only instances from this constructor
     * can serve them.
     */
    public g(WorkDatabase workDatabase) {
        this.extra = workDatabase;
        this.owner = new f(workDatabase);
    }

    @Override // androidx.work.impl.model.e
    public Long a(String key) {
        androidx.room.m query = androidx.room.m.e(1, "SELECT long_value FROM Preference where `key`=?");
        query.s(1, key);
        androidx.room.k database = (androidx.room.k) this.extra;
        database.b();
        Cursor cursor = androidx.compose.foundation.lazy.layout.p.W(database, query, false);
        try {
            // Returns null both when no row has the key and when the stored long_value is NULL. A
            // row holding 5 gives Long 5.
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // androidx.work.impl.model.e
    public void b(d preference) {
        androidx.room.k database = (androidx.room.k) this.extra;
        database.b();
        database.c();
        try {
            ((f) this.owner).f(preference);
            // n() runs only after f() returns, and j() runs in finally on every path.
            database.n();
        } finally {
            database.j();
        }
    }

    @Override // com.valmerix.callback.ItemClickCallback
    public void onItemClick(int position, View view) {
        SearchTestsFragment testsFragment = (SearchTestsFragment) this.owner;
        testsFragment.analytics.logEvent("SearchScr_test_tab_cat_filter_click", null);
        // position must be a valid index into categoryList. The label is set before "All" is
        // blanked, so tvCategory still reads All while the search uses an empty category.
        testsFragment.selectedCategory = testsFragment.categoryList.get(position).getName();
        testsFragment.binding.tvCategory.setText(testsFragment.selectedCategory);
        if (testsFragment.selectedCategory.equalsIgnoreCase("All")) {
            testsFragment.selectedCategory = "";
        }
        // extra must be the bottom sheet in this role; it is dismissed after the search starts.
        testsFragment.search(testsFragment.searchQuery);
        ((com.google.android.material.bottomsheet.h) this.extra).dismiss();
    }

    @Override // com.razorpay.ValidationListener
    public void onValidationError(Map map) {
        PaymentOptionActivity paymentOptionActivity = (PaymentOptionActivity) this.owner;
        // The dialog is dismissed only while the activity is neither finishing nor destroyed and
        // the dialog is showing.
        if (!paymentOptionActivity.isFinishing() && !paymentOptionActivity.isDestroyed() && LoadingDialog.isShowing()) {
            LoadingDialog.dismiss();
        }
        // The map is read under the keys "field" and "description", and an absent key prints as
        // null.
        Log.d("com.example", "Validation failed: " + map.get("field") + " " + map.get("description"));
        // A missing description shows as "null" through string concatenation.
        Toast.makeText(paymentOptionActivity, "" + map.get("description"), Toast.LENGTH_LONG).show();
    }

    @Override // com.razorpay.ValidationListener
    public void onValidationSuccess() {
        // In this role extra holds the checkout options and owner the activity.
        JSONObject options = (JSONObject) this.extra;
        PaymentOptionActivity paymentOptionActivity = (PaymentOptionActivity) this.owner;
        try {
            options.toString();
            ((WebView) paymentOptionActivity.binding.webView).setVisibility(View.VISIBLE);
            ((LayoutLoaderBinding) paymentOptionActivity.binding.loaderLayout).loader.setVisibility(View.GONE);
            ((RelativeLayout) ((LayoutPaymentMethodsBinding) paymentOptionActivity.binding.paymentMethodsLayout).root).setVisibility(View.GONE);
            // Before submitting, the web view is shown and the loader and payment method list are
            // hidden. submit then gets the options and the activity, which receives the checkout
            // callbacks.
            LoadingDialog.show(paymentOptionActivity);
            paymentOptionActivity.razorpay.submit(options, paymentOptionActivity);
        } catch (Exception e) {
            // On failure the web view is hidden again, and the loader and payment method list stay
            // hidden.
            e.getMessage();
            ((WebView) paymentOptionActivity.binding.webView).setVisibility(View.GONE);
            Log.e("com.example", "Exception: ", e);
            ((LayoutLoaderBinding) paymentOptionActivity.binding.loaderLayout).loader.setVisibility(View.GONE);
            ((RelativeLayout) ((LayoutPaymentMethodsBinding) paymentOptionActivity.binding.paymentMethodsLayout).root).setVisibility(View.GONE);
        }
    }

    /**
     * The owner comes first, though its field is declared after extra.
     */
    public g(Object owner, Object extra) {
        this.owner = owner;
        this.extra = extra;
    }
}
