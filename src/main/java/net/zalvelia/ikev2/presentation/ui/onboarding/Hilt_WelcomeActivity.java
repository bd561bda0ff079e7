package net.zalvelia.ikev2.presentation.ui.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.common.BaseActivity;

import qj.c_2;
import qj.e_2;
import qj.g_2;

import rj.d_2;
import rj.f_2;
import rj.k_2;

import tj.b_2;

/**
 * Base for WelcomeActivity. Injection runs from the context-available callback, so fields are set
 * during super.onCreate, before the subclass code that follows it.
 */
public abstract class Hilt_WelcomeActivity<VB extends ViewBinding> extends BaseActivity<VB> implements b_2 {
    private final Object componentManagerLock = new Object();
    private volatile rj.b_2 componentManager;
    private boolean injected = false;
    private k_2 savedStateHandleHolder;

    public Hilt_WelcomeActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so the listener is in place before the framework calls
        // onCreate.
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_WelcomeActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the Application implements b_2. Otherwise savedStateHandleHolder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof b_2) {
            f_2 retainedComponentManager = activityComponentManager().e;
            this.savedStateHandleHolder = ((d_2) new ViewModelProvider(retainedComponentManager.b, new e_2(1, retainedComponentManager, retainedComponentManager.c)).get(p8.a_2.r1(d_2.class))).b;
            // Fills the extras only when they are empty. The holder comes from a
            // ViewModelProvider, so after a recreate it may be the retained one.
            if (this.savedStateHandleHolder.a == null) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    public rj.b_2 createComponentManager() {
        return new rj.b_2(this);
    }

    @Override // tj.b_2
    public final Object generatedComponent() {
        return activityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        c_2 hiltInternalFactoryFactory = ((qj.a_2) eo.a_2.Y(qj.a_2.class, this)).getHiltInternalFactoryFactory();
        return new g_2(hiltInternalFactoryFactory.a, defaultViewModelProviderFactory, hiltInternalFactoryFactory.b);
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WelcomeActivity_GeneratedInjector) generatedComponent()).injectWelcomeActivity((WelcomeActivity) this);
        }
    }

    public b_2 componentManager() {
        return activityComponentManager();
    }

    public final rj.b_2 activityComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // lock keeps createComponentManager to one call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point inject() has already run from the
        // context-available callback.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        k_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            // Clearing the extras lets the next onCreate, for example after a configuration
            // change, fill them from the new activity instead of keeping this one's.
            holder.a = null;
        }
    }
}
