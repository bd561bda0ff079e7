/*
 * Abstract fragment base that connects Hilt injection to BillingFragment. Both onAttach overloads
 * first build a context wrapper around the host context, once, and then call inject. inject asks
 * the lazily created fragment component for the entry point and injects this fragment at most
 * once. getContext and onGetLayoutInflater expose that wrapper instead of the plain host context.
 * The view-model factory is wrapped by Hilt's fragment factory, and the type parameters pass
 * unchanged to BaseFragment.
 */
package net.zalvelia.ikev2.presentation.ui.billing;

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

public abstract class Hilt_BillingFragment<INTENT extends ViewIntent, ACTION extends ViewAction, STATE extends ViewState, SINGLE_EVENT extends ViewSingleEvent, VM extends BaseViewModel<INTENT, ACTION, STATE, SINGLE_EVENT>, VB extends ViewBinding> extends BaseFragment<INTENT, ACTION, STATE, SINGLE_EVENT, VM, VB> implements GeneratedComponentManagerHolder {

    /**
     * Created by the first initializeComponentContext and never reset here. The fragment keeps its
     * first wrapper, and onAttach(Activity) refuses attachment to a different activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile for the double-checked lock in componentManager_2.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Read from the host context together with the wrapper; it stays false until then and decides
     * what getContext returns while the fragment is detached.
     */
    private boolean disableGetContextFix;
    private boolean injected;

    public GeneratedComponentManager<?> componentManager() {
        return componentManager_2();
    }

    public final FragmentComponentManager componentManager_2() {
        // Double-checked locking: the inner check stops two threads from each creating a manager.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject runs, and both steps are idempotent, so the second
        // onAttach overload repeats them harmlessly.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // The first attach passes because the wrapper is still null. A later attach whose activity
        // differs from the wrapper's activity fails this check with an exception.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager_2().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, and with the fix enabled, this returns null instead of the cached
        // wrapper. With the fix disabled, the cached wrapper is returned even after detachment.
        if (super.getContext() == null && !disableGetContextFix) {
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
     * The int is passed unchanged to BaseFragment. No injection happens here; it waits for
     * onAttach.
     */
    public Hilt_BillingFragment(int i) {
        super(i);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper. The flag is read from the same super context at
        // that time, and later calls keep both values.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector call, so a reentrant inject during injection
            // returns at once.
            this.injected = true;
            ((BillingFragment_GeneratedInjector) this.generatedComponent()).injectBillingFragment((BillingFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a fragment context wrapper, so views inflated for this fragment get that
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
