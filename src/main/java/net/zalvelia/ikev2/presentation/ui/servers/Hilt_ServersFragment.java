/*
 * Lets Hilt inject a ServersFragment by keeping a context wrapper bound to this fragment, a lazily
 * built component manager and a once-only injection flag. Both onAttach overloads build the
 * wrapper from the host context and then call inject, which fetches the ServersFragment entry
 * point from the component and fills the fragment's fields. getContext, the layout inflater and
 * the default ViewModel factory all go through that wrapper or component.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import net.zalvelia.ikev2.common.BaseFragment;
import net.zalvelia.ikev2.common.BaseViewModel;
import net.zalvelia.ikev2.common.ViewAction;
import net.zalvelia.ikev2.common.ViewIntent;
import net.zalvelia.ikev2.common.ViewSingleEvent;
import net.zalvelia.ikev2.common.ViewState;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ServersFragment<INTENT extends ViewIntent, ACTION extends ViewAction, STATE extends ViewState, SINGLE_EVENT extends ViewSingleEvent, VM extends BaseViewModel<INTENT, ACTION, STATE, SINGLE_EVENT>, VB extends ViewBinding> extends BaseFragment<INTENT, ACTION, STATE, SINGLE_EVENT, VM, VB> implements GeneratedComponentManagerHolder {
    /**
     * Set before the injection call so later attaches skip it; nothing resets it.
     */
    private boolean injected;
    /**
     * Null until the first attach or a getContext call that gets past its check.
     */
    private ContextWrapper componentContext = null;
    /**
     * volatile so the double-checked lock publishes a fully built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read together with the wrapper; while false, getContext returns null once the host context
     * is gone.
     */
    private boolean disableGetContextFix = false;

    public Hilt_ServersFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    /**
     * Runs its body only once, so the wrapper and flag keep the values from the first host context
     * seen.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unlocked read skips the lock once the manager exists; the second check inside the lock
     * stops two racing threads from each building one.
     */
    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null; with the flag false this returns null,
        // with it true it returns the wrapper kept from the earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast of this fails for any subclass that is not a ServersFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ServersFragment_GeneratedInjector) generatedComponent()).injectServersFragment((ServersFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) calls the Activity overload when the host has an activity, so
        // that override can run first; these two calls then do nothing, giving one injection per
        // attach.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach, or when the activity found from the stored wrapper is this same activity.
        // The message names the case it rules out.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The parent's inflater is cloned rather than changed, so views inflated here get the fragment
        // wrapper and the parent's inflater is left as it was.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
