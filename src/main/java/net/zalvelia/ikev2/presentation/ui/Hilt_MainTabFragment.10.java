package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.content.ContextWrapper;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import v9.k_2;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

    // Resolves the given wrapper only while the runtime flag is negative; otherwise yields null.
    public static Context getContext(Object context) {
        // The cast runs only on the negative branch, so a non-ContextWrapper argument throws
        // ClassCastException only then.
        return RuntimeFlags.flagValue()
                < 0 ? k_2.b((ContextWrapper) context) : null;
    }
}
