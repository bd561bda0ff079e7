/*
 * Hilt base for SubDetailsFragment: it wraps the host context in a Hilt ContextWrapper and injects
 * the fragment through its fragment component. The component manager is created lazily and backs
 * generatedComponent and inject. On attach, initializeComponentContext runs before inject, and the
 * injected flag limits injection to one call. getContext, the layout inflater and the default view
 * model factory all route through Hilt so views and view models see its bindings.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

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

public abstract class Hilt_SubDetailsFragment<INTENT extends ViewIntent, ACTION extends ViewAction, STATE extends ViewState, SINGLE_EVENT extends ViewSingleEvent, VM extends BaseViewModel<INTENT, ACTION, STATE, SINGLE_EVENT>, VB extends ViewBinding>
        extends BaseFragment<INTENT, ACTION, STATE, SINGLE_EVENT, VM, VB>
        implements GeneratedComponentManagerHolder {

    /**
     * Built once from the host context and reused for every later getContext and attach; nothing
     * here clears it on detach.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards inject so the member injection runs at most once per fragment instance.
     */
    private boolean injected = false;

    public Hilt_SubDetailsFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, the
        // inner one stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // The wrapper and the get-context setting are captured together on the first call only;
        // later calls keep them even if the host context changes.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((SubDetailsFragment_GeneratedInjector) generatedComponent()).injectSubDetailsFragment((SubDetailsFragment) this);
        }
    }

    // Stays null while detached unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; a first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper built from the inflater, so views inflated through it get a
        // Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory is passed to DefaultViewModelFactories.getFragmentFactory
        // together with this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
