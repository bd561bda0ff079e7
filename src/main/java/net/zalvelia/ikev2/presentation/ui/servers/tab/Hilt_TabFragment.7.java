package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.ContextWrapper;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
  private ContextWrapper componentContext;

  // Reads the component context of the given fragment while the access gate reports a non-negative level.
  public static ContextWrapper componentContextOf(Object target) {
    // Wrong-typed targets fail the cast; a null target fails on field access unless a negative
    // level returns null first.
    return AccessGate.level()
        >= 0 ? ((Hilt_TabFragment) target).componentContext : null;
  }
}
