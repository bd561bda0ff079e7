package net.zalvelia.ikev2.presentation.ui;

import android.content.ContextWrapper;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import g2.a_2;

import v9.k_2;

import x9.b_2;

// Generated dependency-injection base class for a tab fragment. It holds the state that
// tracks the component manager and the constructor that passes a layout resource to the
// base fragment.
public abstract class Hilt_MainTabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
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
  private volatile k_2 componentManager;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Starts false, marking that injection has not yet run for this instance.
   */
  private boolean injected = false;

  public b_2 componentManager() {
    return buildComponentManager(this);
  }

  /**
   * The layout resource is passed unchanged to BaseFragment.
   */
  public Hilt_MainTabFragment(int layoutRes) {
    super(layoutRes);
  }
}
