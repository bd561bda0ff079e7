/*
 * Abstract activity base that connects Hilt dependency injection to MainActivity. The constructor
 * registers a context-available listener, and that listener calls inject(). inject() lazily
 * obtains the activity component through componentManager_2 and passes this activity to
 * injectMainActivity, at most once. After super.onCreate, the same component manager supplies a
 * SavedStateHandleHolder, which onDestroy clears. View models come from the superclass factory
 * wrapped by Hilt's activity factory.
 */
package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import net.zalvelia.ikev2.common.BaseActivity;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so the double-checked lock in componentManager_2 publishes a fully built manager
     * to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Lock used only by componentManager_2. It is assigned in the constructor before
     * _initHiltInternal registers the listener.
     */
    private final Object componentManagerLock;
    /**
     * Makes inject idempotent: once it is true, later context-available callbacks or direct calls
     * do nothing.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public GeneratedComponentManager<?> componentManager() {
        return componentManager_2();
    }

    public final ActivityComponentManager componentManager_2() {
        // Double-checked locking. The outer check avoids the lock once the manager exists, and the
        // inner check stops two racing threads from each creating one.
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    private void initSavedStateHandleHolder() {
        // Runs only when the application implements GeneratedComponentManager; otherwise
        // savedStateHandleHolder stays null, and onDestroy then skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager_2().getSavedStateHandleHolder();
            SavedStateHandleHolder savedStateHandleHolder2 = this.savedStateHandleHolder;
            // Only an invalid holder receives the activity's default view-model creation extras; a
            // valid holder is left as it is.
            if (savedStateHandleHolder2.isInvalid()) {
                savedStateHandleHolder2.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Delegates to the component manager and builds it on first use. inject casts this result to
     * MainActivity_GeneratedInjector.
     */
    @Override
    public final Object generatedComponent() {
        return this.componentManager_2().generatedComponent();
    }


    public Hilt_MainActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registering in the constructor means injection is tied to the moment the context becomes
        // available, not to any later lifecycle call.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModel = super.getDefaultViewModelProviderFactory();

        return DefaultViewModelFactories.getActivityFactory(this, defaultViewModel);
    }

    /**
     * The flag is set before the injector call, so a reentrant inject during injection returns at
     * once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the holder is fetched only once the activity's own
        // creation has run.
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the application is not a GeneratedComponentManager, because
        // initSavedStateHandleHolder then never assigned it.
        SavedStateHandleHolder savedStateHandle = this.savedStateHandleHolder;
        if (savedStateHandle != null) {
            savedStateHandle.clear();
        }
    }
}
