package net.zalvelia.ikev2.presentation.ui.servers.tab;

import binding.ScreenBinding;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import component.ComponentHolder;

/*
 * Holds the lock object used to guard the generated component manager,
 * plus a static helper that reads that lock from another instance.
 */
abstract public class Hilt_TabFragment<VB extends ScreenBinding> extends BaseFragment<VB> implements ComponentHolder {
  /**
   * Each instance gets its own final lock.
   */
  private final Object componentManagerLock = new Object();

  // Returns the instance's lock while the runtime flag is positive, otherwise null.
  public static Object componentLockOrNull(Object object) {
    // The cast only runs when the flag is positive; then a null argument throws
    // NullPointerException and a wrong type throws ClassCastException.
    return RuntimeFlags.state() > 0
       ? ((Hilt_TabFragment<?>) object).componentManagerLock
       : null;
  }
 

}
