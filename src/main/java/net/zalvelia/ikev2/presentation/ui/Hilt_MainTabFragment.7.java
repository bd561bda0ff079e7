package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

    // Hands out the encoded table only while the switch value is not positive.
    public static short[] encodedDataOrNull() {
        // Zero still yields the table; any positive value yields null, which callers must handle.
        return DataSwitch.value()
                <= 0 ? encodedData : null;
    }
}
