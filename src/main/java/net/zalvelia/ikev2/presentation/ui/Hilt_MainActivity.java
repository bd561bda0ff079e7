package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import net.zalvelia.ikev2.common.BaseActivity;

import qj.c_2;
import qj.e_2;
import qj.g_2;

import rj.d_2;
import rj.f_2;
import rj.k_2;

import tj.b_2;

/**
 * Base for MainActivity that holds its component manager and injects its fields once, as soon as a
 * context is available.
 */
public abstract class Hilt_MainActivity<VB extends q6.a_2> extends BaseActivity<VB> implements b_2 {

    private volatile rj.b_2 componentManager;
    private final Object componentManagerLock;
    private boolean injected;
    private k_2 savedStateHandleHolder;

    public b_2 componentManager() {
        return componentManager_2();
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure only one manager is ever
     * created, even when called from several threads.
     */
    public final rj.b_2 componentManager_2() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public rj.b_2 createComponentManager() {
        return new rj.b_2(this);
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application implements b_2; otherwise savedStateHandleHolder stays
        // null, and onDestroy then skips clearing it.
        if (getApplication() instanceof b_2) {
            f_2 androidComponent = this.componentManager_2().e;
            ComponentActivity activity = androidComponent.b;
            this.savedStateHandleHolder = ((d_2) new ViewModelProvider(activity, new e_2(1, androidComponent, androidComponent.c)).get(p8.a_2.r1(d_2.class))).b;
            k_2 savedStateHandleHolder2 = this.savedStateHandleHolder;
            // Extras are set only when the holder has none, so an existing value is kept.
            if (savedStateHandleHolder2.a == null) {
                savedStateHandleHolder2.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager_2().generatedComponent();
    }


    public Hilt_MainActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new d.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                // This runs during super.onCreate, so injected fields are already set when the
                // subclass's onCreate continues.
                Hilt_MainActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModel = super.getDefaultViewModelProviderFactory();

        c_2 biuder = ((qj.a_2) eo.a_2.Y(qj.a_2.class, this)).getHiltInternalFactoryFactory();
        Map keys = biuder.a;
        return new g_2(keys, defaultViewModel, biuder.b);
    }

    public void inject() {
        // The flag turns repeated calls into no-ops, so fields are injected once per instance.
        if (!this.injected) {
            this.injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored extras when the activity is destroyed. The holder is null if
        // initSavedStateHandleHolder skipped it.
        k_2 savedStateHandle = this.savedStateHandleHolder;
        if (savedStateHandle != null) {
            savedStateHandle.a = null;
        }
    }
}
