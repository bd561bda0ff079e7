package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.Context;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    @Override
    public Context getContext() {
        // Not attached yet: report no context unless the fallback is switched off.
        if (super.getContext() == null
                && !isGetContextFixDisabled(this)) {
            return null;
        }
        // Initialization happens before the read on the next line.
        initializeComponentContext(this);
        // Callers get the component context, never the base fragment's own context.
        return componentContextOf(this);
    }
}
