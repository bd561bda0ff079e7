package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x5.h0_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Forwards to h0_2.B only while the guard reports a negative state.
    public static void log(boolean enabled, Object message, Object args) {
        if (FlowGuard.state() < 0) {
            // message must be a String and args an Object array, or these casts throw
            // ClassCastException.
            h0_2.B(enabled, (String) message, (Object[]) args);
        }
    }
}
