package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

  @Override
  public final Object generatedComponent() {
    // Final so subclasses cannot replace the component lookup.
    return getGeneratedComponent(getComponentManager(this));
  }
}
