package net.zalvelia.ikev2.presentation.ui;

import android.content.ContextWrapper;

import androidx.viewbinding.ViewBinding;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends ViewBinding>
    extends BaseFragment<VB> implements b_2 {
  private ContextWrapper componentContext;

  /* Reads the component context of the given fragment, or null when the state check is negative. */
  public static ContextWrapper contextOf(Object obj) {
    // A state of exactly zero still reads the field; only negative states return null.
    if (StateHolder.currentState() >= 0) {
      // Throws ClassCastException when obj is another type, and NullPointerException when obj is
      // null.
      return ((Hilt_MainTabFragment) obj).componentContext;
    }
    return null;
  }
}
