package net.zalvelia.ikev2.presentation.ui.servers.tab;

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

/**
 * Abstract base typed by its binding VB, which must extend ViewBinding; subclasses inherit
 * BaseFragment behaviour and the GeneratedComponentManagerHolder contract.
 */
public abstract class Hilt_TabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {

    // Obfuscated string data.
    private static final short[] encodedData = {1947,1946,1973,1920,1920,1941,1943,1948,2004,1943,1941,1944,1944,1937,1936,2004,1945,1921,1944,1920,1949,1924,1944,1937,2004,1920,1949,1945,1937,1927,2004,1923,1949,1920,1948,2004,1936,1949,1938,1938,1937,1926,1937,1946,1920,2004,1975,1947,1946,1920,1937,1932,1920,2005,2004,1980,1949,1944,1920,2004,1970,1926,1941,1939,1945,1937,1946,1920,1927,2004,1927,1948,1947,1921,1944,1936,2004,1946,1947,1920,2004,1942,1937,2004,1926,1937,1920,1941,1949,1946,1937,1936,2010,};

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    /**
     * With no no-arg constructor, subclasses must pass a layout id, which goes to BaseFragment
     * unchanged.
     */
    public Hilt_TabFragment(int layoutId) {
        super(layoutId);
    }

    /**
     * Wraps the base context once, on the first call only.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context the wrapper was built on, so later calls
            // change neither value.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Another thread may have created it while this one waited for the lock.
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

     /**
      * Final, so subclasses cannot return a different component from this.
      */
     @Override
     public final Object generatedComponent() {
          return componentManager().generatedComponent();
     }

    @Override
    public Context getContext() {
        // Not attached yet: report no context unless the fallback is switched off.
        if (super.getContext() == null
                && !disableGetContextFix) {
            return null;
        }
        // Initialization happens before the read on the next line.
        initializeComponentContext();
        // Callers get the component context, never the base fragment's own context.
        return componentContext;
    }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses super's factory here, since calling this method itself would recurse without end and
    // overflow the stack.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so it stays true even if injection throws.
      injected = true;
      // TabFragment does not extend this class, so the cast goes through Object.
      ((TabFragment_GeneratedInjector) generatedComponent()).injectTabFragment(
          (TabFragment) (Object) this);
    }
  }

    @Override
    public void onAttach(Context context) {
        // Base attach runs before injection.
        super.onAttach(context);
        // Wire the fragment into dependency injection once it is attached to its context
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The superclass inflater is fetched first, so the clone starts from it rather than from a
        // fresh inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Re-binds the inflater to a context wrapper tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
