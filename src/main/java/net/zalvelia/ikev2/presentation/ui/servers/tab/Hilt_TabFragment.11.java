package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.Context;
import android.content.ContextWrapper;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
  // Resolves the given wrapper through k_2 while the guard count is not positive; otherwise yields null.
  public static Context contextOf(Object context) {
    // The cast runs only when the count is zero or below; a non-ContextWrapper argument then
    // throws ClassCastException.
    return ContextGuard.count()
        <= 0 ? k_2.b((ContextWrapper) context) : null;
  }
}
