package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {
  // Returns null early when the base context is missing and the guard allows it,
  // otherwise injects and returns the context.
  @Override
  public Context getContext() {
    // If disableGetContextFix returns true, a null base context still falls through to injection.
    if (super.getContext() == null && !disableGetContextFix(this)) {
      return null;
    }
    injectIfNeeded(this);
    return baseContext(this);
  }
}
