package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.Context;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import x9.b_2;

public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB>
        implements b_2 {
    @Override
    public void onAttach(Context context) {
        // Base attach runs before injection, and the helper is attached only after injection
        // finishes.
        super.onAttach(context);
        // Wire the fragment into dependency injection once it is attached to its context
        inject(this);
        fragmentHelper.attach(this);
    }
}
