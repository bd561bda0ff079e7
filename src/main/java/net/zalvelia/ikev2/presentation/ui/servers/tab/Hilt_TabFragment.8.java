package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Yields the holder's generated component only while the guard value is positive.
    public static Object componentManager(Object o) {
        // With a positive guard, a non-k_2 argument throws ClassCastException and null throws
        // NullPointerException.
        return FlowGuard.guardLevel()
                > 0 ? ((k_2) o).generatedComponent() : null;
    }
}
