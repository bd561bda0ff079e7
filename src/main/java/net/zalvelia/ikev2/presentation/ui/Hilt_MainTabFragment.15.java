package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import g2.a_2;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
  /**
   * Volatile so that a manager assigned under the lock is visible to threads that check it without
   * taking the lock.
   */
  private volatile k_2 componentManager;

  /**
   * Returns the component manager for this Fragment, creating it once under a lock.
   */
  public final k_2 componentManager() {
    if (peekComponentManager(this) == null) {
      synchronized(getComponentManagerLock(this)) {
        // Checked again while holding the lock, so that threads that waited on it do not build a
        // second manager.
        if (peekComponentManager(this) == null) {
          componentManager = buildComponentManager(this);
        }
      }
    }
    return peekComponentManager(this);
  }

  /**
   * Creates the component manager used to return the component that this Fragment
   * depends on.
   */
  public k_2 createComponentManager() {
    return new k_2(this);
  }
}
