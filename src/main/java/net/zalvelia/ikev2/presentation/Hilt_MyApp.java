/*
 * Base class for the application that builds the app-wide Dagger component and injects the
 * application into it. The ComponentSupplier creates DaggerMyApp_HiltComponents_SingletonC with an
 * ApplicationContextModule wrapping this application. ApplicationComponentManager then hands that
 * component out through generatedComponent. onCreate injects before it calls super.onCreate, so
 * injected fields are set before Application's own startup code runs.
 */
package net.zalvelia.ikev2.presentation;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_MyApp extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerMyApp_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_MyApp.this)).build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public GeneratedComponentManager<?> generatedComponentManager() {
        return componentManager();
    }

    public void hiltInternalInject() {
        // The flag makes injection run at most once, even when hiltInternalInject is called again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp((MyApp) this);
    }

    @Override // android.app.Application
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }
}
