/*
 * Activity base that adds a context-available listener when constructed and, on the first inject()
 * call, casts its generated component to the doc viewer injector. The injected flag makes later
 * calls no-ops.
 */
package com.valmerix.contentLearn;

import com.valmerix.activity.BaseActivity;
import com.valmerix.Course.SplashContextAvailableListener;

public abstract class Hilt_DocViewerActivity extends BaseActivity {
    public boolean injected = false;

    public Hilt_DocViewerActivity() {
        addOnContextAvailableListener(new SplashContextAvailableListener(this, 1));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            DocViewerActivity_GeneratedInjector injector = (DocViewerActivity_GeneratedInjector) generatedComponent();
            injector.getClass();
        }
    }
}
