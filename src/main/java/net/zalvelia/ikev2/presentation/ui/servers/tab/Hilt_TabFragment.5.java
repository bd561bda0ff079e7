package net.zalvelia.ikev2.presentation.ui.servers.tab;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

public abstract class Hilt_TabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
    private boolean disableGetContextFix;

    // Reads the getContext-fix flag of the given fragment, only while the flow state is negative.
    public static boolean shouldDisableGetContextFix(Object instance) {
        if (FlowState.current() >= 0) {
            return false;
        }
        // Casting after the state check means a non-fragment argument throws ClassCastException
        // only when the state is negative.
        Hilt_TabFragment<?> fragment = (Hilt_TabFragment<?>) instance;
        // A null instance passes the cast but throws NullPointerException here.
        return fragment.disableGetContextFix;
    }
}
