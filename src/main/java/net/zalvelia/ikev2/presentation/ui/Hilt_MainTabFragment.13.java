package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB>
        implements b_2 {

    // Returns the fragment's component manager, or null when the guard value is not positive.
    public static k_2 componentManagerOf(Object p) {
        // The cast runs only when the guard is positive; any other argument type then throws
        // ClassCastException.
        return Switches.state() > 0 ? ((Hilt_MainTabFragment) p).createComponentManager() : null;
    }
}
