package net.zalvelia.ikev2.presentation.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g1_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import sink.TabSink;

import events.EventSink;

import x9.b_2;

public abstract class Hilt_MainTabFragment<VB extends g2.a_2> extends BaseFragment<VB> implements b_2 {

    /**
     * Callers must handle a null result; arguments that are not a Fragment and a g1_2 throw
     * ClassCastException.
     */
    public static TabSink tabSinkFor(Object fragment, Object factory) {
        // The sink is only built while the guard level is not positive.
        return BranchGuard.guardLevel() <= 0 ? EventSink.forFragment((Fragment) fragment, (g1_2) factory) : null;
    }
}
