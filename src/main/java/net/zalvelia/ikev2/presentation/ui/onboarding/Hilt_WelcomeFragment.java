package net.zalvelia.ikev2.presentation.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.common.BaseFragmentOld;

import rj.j_2;
import rj.n_2;

import tj.b_2;

/**
 * Base for WelcomeFragment. It builds its component manager lazily and injects fields only once,
 * on the first attach.
 */
public abstract class Hilt_WelcomeFragment<VB extends ViewBinding> extends BaseFragmentOld<VB> implements b_2 {
    private ContextWrapper componentContext;
    private volatile j_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_WelcomeFragment(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Builds the wrapper only on the first call; later calls keep it even if super.getContext()
     * has changed. disableGetContextFix is read from the same host context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new n_2(super.getContext(), this);
            this.disableGetContextFix = p8.a_2.Q1(super.getContext());
        }
    }

    public j_2 createComponentManager() {
        return new j_2(this);
    }

    @Override // tj.b_2
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // After detach super.getContext() is null. Unless disableGetContextFix is set, return null
        // rather than the old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return eo.a_2.c0(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The injected flag turns repeat attaches into no-ops. The cast holds only when this instance
     * is a WelcomeFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((WelcomeFragment_GeneratedInjector) generatedComponent()).injectWelcomeFragment((WelcomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped with this fragment, not the
        // bare host context.
        return onGetLayoutInflater.cloneInContext(new n_2(onGetLayoutInflater, this));
    }

    public b_2 componentManager() {
        return fragmentComponentManager();
    }

    public final j_2 fragmentComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // lock keeps createComponentManager to one call across threads.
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
        // super.onAttach must run first so that super.getContext() is set before the wrapper is
        // built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Becomes false only when a wrapper already exists and j_2.b of it is not the activity now
        // passed in.
        boolean sameContext = true;
        if (contextWrapper != null && j_2.b(contextWrapper) != activity) {
            sameContext = false;
        }
        p8.a_2.p0(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
