package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.content.ContextWrapper;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import v9.l_2;
import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Both fields are assigned only when no component context is found; otherwise they keep
        // their earlier values.
        if (findComponentContext(this) == null) {
            // Calling super bypasses any getContext override in this class or its subclasses.
            Context context = super.getContext();
            componentContext = new l_2(context, this);
            disableGetContextFix = shouldDisableContextFix(super.getContext());
        }
    }
}
