/*
 * Base for ServerListFragment that lazily builds one k_2 component manager, wraps the fragment's
 * context and layout inflater in l_2 objects, and injects the fragment's members when it attaches.
 * Both onAttach overloads build the context wrapper before calling inject. inject casts the
 * manager's generatedComponent to ServerListFragment_GeneratedInjector and passes it this
 * fragment. The fields componentManager, componentContext and injected are shared by these paths,
 * so each is created or run at most once per instance.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1_2;

import ea.k_2;
import ea.l_2;

import f2.a_2;

import ga.b_2;

import net.zalvelia.ikev2.common.BaseFragmentOld;

public abstract class Hilt_ServerListFragment<VB extends a_2> extends BaseFragmentOld<VB> implements b_2 {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully assigned manager set
     * by another thread.
     */
    private volatile k_2 componentManager;

    private ContextWrapper componentContext;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so a repeated attach, for example if both onAttach overloads
     * run, injects only once.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;

    public Hilt_ServerListFragment(int layoutId) {
        super(layoutId);
    }

    public final k_2 componentManager() {
        return getComponentManager();
    }

    public final k_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public k_2 createComponentManager() {
        return new k_2(this);
    }

    private void initializeComponentContext() {
        // Built once and kept, so a later attach reuses the first wrapper; onAttach(Activity)
        // relies on this to detect a different host.
        if (componentContext == null) {
            componentContext =
                    new l_2(super.getContext(), this);
            disableGetContextFix = w9.a_2.K(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless disableGetContextFix is set; then the cached
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public g1_2 getDefaultViewModelProviderFactory() {
        return y2.a_2.A(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ServerListFragment_GeneratedInjector) generatedComponent()).injectServerListFragment((ServerListFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment must not be re-attached to a different activity
        ContextWrapper wrappedContext = componentContext;
        // The check passes if no wrapper exists yet or if k_2.b of the wrapper is this same
        // activity; otherwise it fails with the message below.
        w9.a_2.k(wrappedContext == null || k_2.b(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses the l_2 wrapper, so views it inflates get that context instead
        // of the plain inflater's.
        return inflater.cloneInContext(new l_2(inflater, this));
    }
}
