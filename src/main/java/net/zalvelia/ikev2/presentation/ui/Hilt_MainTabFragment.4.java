package net.zalvelia.ikev2.presentation.ui;

import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends ViewBinding> extends BaseFragment<VB>
        implements b_2 {

  // Initializes the component context of the given fragment when the looked-up value is negative.
  public static void ensureComponentContext(Object owner) {
    if (lookup.resolve() < 0) {
      ((Hilt_MainTabFragment<?>)owner).initializeComponentContext();
    }
  }

}
