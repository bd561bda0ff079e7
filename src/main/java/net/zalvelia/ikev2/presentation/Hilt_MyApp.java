package net.zalvelia.ikev2.presentation;

import android.app.Application;

import rj.g_2;
import rj.h_2;

import sj.a_2;

import tj.b_2;

public abstract class Hilt_MyApp extends Application implements b_2 {
    private boolean injected = false;
    /**
     * The supplier builds the component with this application as its context module.
     */
    private final g_2 componentManager = new g_2(new h_2() {
        @Override
        public Object get() {
            return DaggerMyApp_HiltComponents_SingletonC.builder().applicationContextModule(new a_2(Hilt_MyApp.this)).build();
        }
    });

    public final g_2 componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public b_2 generatedComponentManager() {
        return componentManager();
    }

    public void hiltInternalInject() {
        // A plain boolean guard, so injection runs at most once per instance but is not
        // synchronized across threads.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((MyApp_GeneratedInjector) generatedComponent()).injectMyApp((MyApp) this);
    }

    @Override // android.app.Application
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are already set when later
        // startup code uses them.
        hiltInternalInject();
        super.onCreate();
    }
}
