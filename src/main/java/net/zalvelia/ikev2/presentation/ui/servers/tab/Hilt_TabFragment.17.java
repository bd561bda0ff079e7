package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

// Generated base class for the tab fragment; inject() runs the injector once for this fragment.
public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB>
    implements b_2 {

  private boolean injected = false;

  public void inject() {
    if (!isInjected(this)) {
      // The flag is set before the injector runs, so it stays true even if injection throws.
      injected = true;
      TabFragmentInjection.injectTabFragment(
          (TabFragment_GeneratedInjector) ComponentAccess.generatedComponent(this),
          (TabFragment) this);
    }
  }

}
