package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

     /**
      * Final, so subclasses cannot return a different component from this.
      */
     @Override
     public final Object generatedComponent() {
          return generatedComponentOf(hiltComponentManager(this));
     }
}
