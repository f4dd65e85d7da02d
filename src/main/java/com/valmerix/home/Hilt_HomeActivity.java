/*
 * Activity base that lazily creates one ActivityComponentManager per instance, exposes its
 * component and routes the default ViewModel factory through AppComponent. A context-available
 * listener is added at construction.
 */
package com.valmerix.home;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.HomeContextAvailableListener;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile com.valmerix.di.ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_HomeActivity() {
        addOnContextAvailableListener(new HomeContextAvailableListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field together with the lock means only one manager
        // is created, even if threads race on the first call.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new com.valmerix.di.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to AppComponent, which returns the factory used for this
        // activity.
        return com.valmerix.di.AppComponent.INSTANCE.viewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
