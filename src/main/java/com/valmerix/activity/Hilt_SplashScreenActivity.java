/*
 * Activity base that adds a context-available listener when constructed and, on the first inject()
 * call, casts its generated component to the splash injector.
 */
package com.valmerix.activity;

import com.valmerix.Course.SplashContextAvailableListener;

public abstract class Hilt_SplashScreenActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_SplashScreenActivity() {
        addOnContextAvailableListener(new SplashContextAvailableListener(this, 1));
    }

    @Override
    public final void inject() {
        // The injected flag turns every later call into a no-op.
        if (!injected) {
            injected = true;
            SplashScreenActivity_GeneratedInjector injector = (SplashScreenActivity_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
}
