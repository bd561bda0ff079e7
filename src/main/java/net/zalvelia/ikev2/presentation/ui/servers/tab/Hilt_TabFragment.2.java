package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.ContextWrapper;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import v9.l_2;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB>
        implements b_2 {
    /**
     * Null until initializeComponentContext first assigns it.
     */
    private ContextWrapper componentContext;

    /**
     * Whether the fix for {@link #getContext()} is turned off for the current base context.
     */
    private boolean disableGetContextFix;

    /**
     * Wraps the base context once, on the first call only.
     */
    private void initializeComponentContext() {
        if (getComponentContext(this) == null) {
            componentContext =
                    new l_2(super.getContext(), this);
            // The flag is read from the same base context the wrapper was built on, so later calls
            // change neither value.
            disableGetContextFix = shouldDisableGetContextFix(super.getContext());
        }
    }

}
