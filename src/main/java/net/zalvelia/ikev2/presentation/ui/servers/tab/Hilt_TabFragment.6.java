package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB>
    implements b_2 {
  // Creates the component manager of the given fragment, or returns null when the index check fails.
  public static k_2 componentManagerFor(Object componentSource) {
    // The cast runs only for a non-negative position, and any source that isn't a Hilt_TabFragment
    // then throws ClassCastException.
    return sourceIndex.position() >= 0 ? ((Hilt_TabFragment) componentSource).createComponentManager() : null;
  }
}
