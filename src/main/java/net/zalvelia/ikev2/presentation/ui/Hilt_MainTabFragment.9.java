package net.zalvelia.ikev2.presentation.ui;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB>
        implements b_2 {

    // Returns the generated component of the given holder, or null when the control flag is negative.
    public static Object generatedComponentOf(Object o) {
        // A zero flag still casts, so a holder that is not a k_2 throws ClassCastException.
        return ControlFlags.state()
                >= 0 ? ((k_2) o).generatedComponent() : null;
    }
}
