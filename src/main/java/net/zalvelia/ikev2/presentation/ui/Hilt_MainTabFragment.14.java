package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import v9.k_2;
import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

  /** Returns the component manager of the given fragment when the rank check passes, else null. */
  public static k_2 componentManagerFor(Object other) {
    // A non-fragment argument throws ClassCastException; a positive rank skips the cast entirely.
    return order.rank() <= 0 ? ((Hilt_MainTabFragment) other).componentManager() : null;
  }

}
