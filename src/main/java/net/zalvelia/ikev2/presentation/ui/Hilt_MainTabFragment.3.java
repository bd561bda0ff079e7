package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {
  private boolean injected = false;

  // Returns the given fragment's injected flag when the computed code is negative, otherwise false.
  public static boolean isInjected(Object fragment) {
    // A non-negative code returns false without reading the argument; otherwise it must be a
    // Hilt_MainTabFragment.
    return InjectionCheck.computeCode() < 0 ? ((Hilt_MainTabFragment<?>) fragment).injected : false;
  }
}
