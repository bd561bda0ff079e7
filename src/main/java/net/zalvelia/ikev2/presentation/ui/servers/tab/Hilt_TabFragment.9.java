package net.zalvelia.ikev2.presentation.ui.servers.tab;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    // Hands out the shared short table only while the guard value is not positive.
    public static short[] getShortArray() {
        // Callers must handle null once the guard is positive; writes to the returned array change
        // the shared table.
        return ControlFlowState.currentValue()
                <= 0 ? short_ : null;
    }
}
