/*
 * Activity base that adds a context-available listener when constructed. The first time inject()
 * runs, it injects PaymentBaseActivity members through its generated component, and the injected
 * flag skips later calls.
 */
package com.valmerix.payment.ui;

import com.valmerix.activity.BaseActivity;
import com.valmerix.Course.SplashContextAvailableListener;

public abstract class Hilt_PaymentBaseActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_PaymentBaseActivity() {
        addOnContextAvailableListener(new SplashContextAvailableListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((com.valmerix.payment.ui.PaymentBaseActivity_GeneratedInjector) generatedComponent()).injectPaymentBaseActivity((PaymentBaseActivity) this);
        }
    }
}
