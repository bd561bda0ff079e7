/*
 * Base class that connects ConnectFragment to Hilt. On attach it wraps the host context, creates
 * the fragment's component when first needed and injects the fragment once. getContext returns the
 * wrapped context, the layout inflater is cloned over a wrapper, and the default view model
 * factory goes through Hilt. Views and view models created later can therefore reach the
 * component.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import net.zalvelia.ikev2.common.BaseFragment;
import net.zalvelia.ikev2.common.BaseViewModel;
import net.zalvelia.ikev2.common.ViewAction;
import net.zalvelia.ikev2.common.ViewIntent;
import net.zalvelia.ikev2.common.ViewSingleEvent;
import net.zalvelia.ikev2.common.ViewState;

public abstract class Hilt_ConnectFragment<INTENT extends ViewIntent, ACTION extends ViewAction, STATE extends ViewState, SINGLE_EVENT extends ViewSingleEvent, VM extends BaseViewModel<INTENT, ACTION, STATE, SINGLE_EVENT>, VB extends ViewBinding> extends BaseFragment<INTENT, ACTION, STATE, SINGLE_EVENT, VM, VB> implements GeneratedComponentManagerHolder {

    /**
     * The ContextWrapper for this fragment.
     */
    private ContextWrapper componentContext;

    /**
     * When set, getContext() returns the component context even after the fragment is detached.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in componentManagerInternal sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, and this flag keeps member injection to a single run.
     */
    private boolean injected = false;

    public Hilt_ConnectFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag; later calls keep both
        // even if super.getContext has changed.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from both creating one.
        if (componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A first attach passes, and so does a re-attach to the activity already wrapped; any
        // other activity fails checkState with the message below.
        ContextWrapper componentContext = this.componentContext;

        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        initializeComponentContext();

        inject();
    }

    @Override
    public Context getContext() {
        // After detach super.getContext is null, and null is returned unless the fix is disabled;
        // with the fix disabled, the kept wrapper is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injection starts, so a nested call during injection returns
            // without injecting again.
            injected = true;
            ((ConnectFragment_GeneratedInjector) generatedComponent()).injectConnectFragment((ConnectFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context wrapped around this fragment,
        // which lets them reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
