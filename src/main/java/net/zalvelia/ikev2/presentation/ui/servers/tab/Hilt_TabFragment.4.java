/*
 * Declares an abstract fragment base that holds a component manager, with a static helper that
 * gets a fragment's component manager from ComponentManagers when a guard check allows it.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.g1_2;

import binding.LayoutBinding;

import net.zalvelia.ikev2.presentation.base.BaseFragment;

import manager.ComponentManager;

import provider.ComponentManagers;

import holder.ComponentManagerHolder;

/**
 * VB is the layout binding type passed through to BaseFragment.
 */
public abstract class Hilt_TabFragment<VB extends LayoutBinding> extends BaseFragment<VB> implements ComponentManagerHolder {

    // The guard value decides whether the lookup runs; otherwise null is returned.
    public static ComponentManager componentManagerFor(Object fragment,
            Object owner) {
        // The lookup runs only when the guard is zero or less. Both arguments are then cast, so a
        // non-Fragment fragment or a non-g1_2 owner throws ClassCastException.
        return ControlFlow.guard()
                <= 0 ? ComponentManagers.forFragment((Fragment) fragment, (g1_2) owner) : null;
    }

}
