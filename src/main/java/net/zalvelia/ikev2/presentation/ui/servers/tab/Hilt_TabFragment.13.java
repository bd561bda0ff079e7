package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
  /**
   * Volatile so a thread that skips the lock sees a fully built manager.
   */
  private volatile k_2 componentManager;

  // Lazily creates the component manager, guarded by double-checked locking.
  public final k_2 componentManager() {
    if (componentManagerOf(this) == null) {
      synchronized (componentManagerLockOf(this)) {
        // Another thread may have created it while this one waited for the lock.
        if(componentManagerOf(this) == null) {
          componentManager = newComponentManagerFor(this);
        }
      }
    }
    return componentManagerOf(this);
  }

  /**
   * Creates a new component manager for this fragment.
   */
  public k_2 createComponentManager() {
    return new k_2(this);
  }
}
