package com.valmerix.payment.ui;

import com.valmerix.Course.SplashContextAvailableListener;
import com.valmerix.activity.BaseActivity;

/**
 * Base class that hooks injection into the payment options screen through a context-available
 * listener, as dagger's generated Hilt_ classes do.
 */
public abstract class Hilt_PaymentOtherOptionActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_PaymentOtherOptionActivity() {
        addOnContextAvailableListener(new SplashContextAvailableListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            ((PaymentOtherOptionActivity_GeneratedInjector) generatedComponent())
                    .injectPaymentOtherOptionActivity((PaymentOtherOptionActivity) this);
        }
    }
}
