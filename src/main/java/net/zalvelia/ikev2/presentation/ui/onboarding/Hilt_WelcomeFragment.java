/*
 * Gives WelcomeFragment its Hilt dependency injection. On attach it wraps the host context and
 * then calls inject, which asks a lazily built FragmentComponentManager for the fragment component
 * and fills the fields through WelcomeFragment_GeneratedInjector. The wrapper, the manager and the
 * injected flag are shared by all methods: getContext and onGetLayoutInflater give out
 * Hilt-wrapped contexts, and generatedComponent reaches the component through the double-checked
 * manager. The injected flag makes a repeated onAttach skip injection.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.common.BaseFragmentOld;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WelcomeFragment<VB extends ViewBinding> extends BaseFragmentOld<VB> implements GeneratedComponentManagerHolder {
    /**
     * Hilt wrapper of the host context, built on first need and never replaced.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in fragmentComponentManager is safe with the double-checked
     * build.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read once, with the wrapper. When true, getContext keeps returning the wrapper after the
     * host context goes null.
     */
    private boolean disableGetContextFix;
    /**
     * Keeps inject to a single run per instance.
     */
    private boolean injected = false;

    public Hilt_WelcomeFragment(int layoutResId) {
        super(layoutResId);
    }

    private void initializeComponentContext() {
        // Later calls find the wrapper already set and leave it, so onAttach(Activity) can compare
        // it with a new host.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        // Reached only from fragmentComponentManager under its lock, so each fragment gets one
        // manager.
        return new FragmentComponentManager(this);
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The first call here also creates the manager.
        return fragmentComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When the host context is null and the flag is off, null is returned instead of the old
        // wrapper. When the flag is on, the kept wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapping Hilt factory builds ViewModels that the graph provides and leaves the
        // others to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag goes up before the injector runs, so a nested inject call returns at once.
        if (!this.injected) {
            this.injected = true;
            ((WelcomeFragment_GeneratedInjector) generatedComponent()).injectWelcomeFragment((WelcomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a Hilt wrapper as their context, which
        // reaches this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking. After the first build the lock is skipped, and the inner check
        // stops two racing threads from both building.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, so getContext during injection returns it.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Becomes false only when a wrapper already exists and the activity found from it is not the one now
        // passed in.
        boolean sameContext = true;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        // Throws IllegalStateException if the kept wrapper leads to another activity than the one
        // given, for example when the fragment outlived its first host.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
