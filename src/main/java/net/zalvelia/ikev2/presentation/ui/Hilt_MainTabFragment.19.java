package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

// Tracks whether injection has happened and runs the generated injector once.
public abstract class Hilt_MainTabFragment<VB extends g2.a_2>
    extends BaseFragment<VB> implements b_2 {
  private boolean injected = false;

  public void inject() {
    if (!isInjected(this)) {
      // Set before the injector runs, so it stays true even if injection throws.
      injected = true;
      // The cast fails unless the component implements MainTabFragment_GeneratedInjector.
      InjectionCalls.injectMainTabFragment(
          (MainTabFragment_GeneratedInjector) ComponentCalls.generatedComponent(this),
          (MainTabFragment) this);
    }
  }
}
