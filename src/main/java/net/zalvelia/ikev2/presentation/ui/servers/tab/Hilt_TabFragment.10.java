package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Returns the fragment's component manager while the guard value is not positive, otherwise null.
    public static k_2 componentManagerIfMatch(Object base) {
        // When the check passes, base must be a non-null Hilt_TabFragment, or the cast or call
        // throws.
        return FragmentFlag
                .check() <= 0 ?
                ((Hilt_TabFragment) base).componentManager() : null;
    }

}
