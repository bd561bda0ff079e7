package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {
  private boolean disableGetContextFix;

  /**
   * Reads the disableGetContextFix flag of the given fragment, or returns false
   * when the guard value is negative.
   */
  public static boolean hasDisableGetContextFix(Object object) {
    // The cast and field read run only when the guard is non-negative; then a null argument or
    // another type throws.
    return variable.compareValue() >= 0 ? ((Hilt_MainTabFragment) object).disableGetContextFix : false;
  }
}
