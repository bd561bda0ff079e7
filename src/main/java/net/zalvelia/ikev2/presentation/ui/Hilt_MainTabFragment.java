package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

// Generated dependency-injection base class for a tab fragment. It holds the state that
// tracks the component manager and the constructor that passes a layout resource to the
// base fragment.
public abstract class Hilt_MainTabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  // Encoded string data, decoded at runtime.
  private static final short[] encodedChars = {2443, 2442, 2469, 2448, 2448, 2437, 2439, 2444, 2500, 2439, 2437, 2440, 2440,
      2433, 2432, 2500, 2441, 2449, 2440, 2448, 2445, 2452, 2440, 2433, 2500, 2448, 2445, 2441, 2433, 2455, 2500,
      2451, 2445, 2448, 2444, 2500, 2432, 2445, 2434, 2434, 2433, 2454, 2433, 2442, 2448, 2500, 2471, 2443, 2442,
      2448, 2433, 2460, 2448, 2501, 2500, 2476, 2445, 2440, 2448, 2500, 2466, 2454, 2437, 2435, 2441, 2433, 2442,
      2448, 2455, 2500, 2455, 2444, 2443, 2449, 2440, 2432, 2500, 2442, 2443, 2448, 2500, 2438, 2433, 2500, 2454,
      2433, 2448, 2437, 2445, 2442, 2433, 2432, 2506};

  private ContextWrapper componentContext;

  /**
   * Volatile, so a manager written by one thread is visible to threads that read it without
   * holding componentManagerLock.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Starts false, marking that injection has not yet run for this instance.
   */
  private boolean injected = false;

  /**
   * The layout resource is passed unchanged to BaseFragment.
   */
  public Hilt_MainTabFragment(int layoutRes) {
    super(layoutRes);
  }

  private void initializeComponentContext() {
    // Both fields are assigned only when no component context is found; otherwise they keep
    // their earlier values.
    if (componentContext == null) {
      // Calling super bypasses any getContext override in this class or its subclasses.
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this Fragment, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        // Checked again while holding the lock, so that threads that waited on it do not build a
        // second manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager used to return the component that this Fragment
   * depends on.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Final so subclasses cannot replace the component lookup.
    return componentManager().generatedComponent();
  }

  // Returns null early when the base context is missing and the guard allows it,
  // otherwise injects and returns the context.
  @Override
  public Context getContext() {
    // If disableGetContextFix returns true, a null base context still falls through to injection.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Wraps the inherited default factory for this fragment.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Must use super here; calling this override again would recurse without end.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so it stays true even if injection throws.
      injected = true;
      // The cast fails unless the component implements MainTabFragment_GeneratedInjector.
      ((MainTabFragment_GeneratedInjector) generatedComponent()).injectMainTabFragment(
          (MainTabFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Runs after super.onAttach, once the fragment has its context.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {

    // The superclass inflater is the starting point that gets cloned.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Hand out an inflater bound to a context wrapper around this fragment
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
