package net.zalvelia.ikev2.presentation.ui.servers.tab;

import androidx.lifecycle.ViewModelProvider;

import binding.ViewBindingBase;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import hilt.ComponentManagerHolder;

/**
 * Supplies the fragment's default ViewModel factory by wrapping the base factory
 * so that Hilt can provide the ViewModels.
 */
public abstract class Hilt_TabFragment<VB extends ViewBindingBase> extends BaseFragment<VB> implements ComponentManagerHolder {

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Uses super's factory here, since calling this method itself would recurse without end and
    // overflow the stack.
    return createHiltViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

}
