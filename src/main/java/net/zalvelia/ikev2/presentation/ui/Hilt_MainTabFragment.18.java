package net.zalvelia.ikev2.presentation.ui;

import androidx.lifecycle.ViewModelProvider;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

/**
 * Abstract; subclasses fix the binding type VB, which must extend a_2.
 */
public abstract class Hilt_MainTabFragment<VB extends a_2> extends BaseFragment<VB> implements
        b_2 {
  // Wraps the inherited default factory for this fragment.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Must use super here; calling this override again would recurse without end.
    return wrapDefaultViewModelProviderFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
