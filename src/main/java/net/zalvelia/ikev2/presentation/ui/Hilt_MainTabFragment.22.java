package net.zalvelia.ikev2.presentation.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import g2.ViewBinding;
import net.zalvelia.ikev2.presentation.base.BaseFragment;
import v9.LayoutInflaterWrapper;

import x9.GeneratedComponentManager;

/**
 * Subclasses choose the binding type VB; this base only changes which inflater inflates the
 * fragment's views.
 */
public abstract class Hilt_MainTabFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {

        // The superclass inflater is the starting point that gets cloned.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Hand out an inflater bound to a context wrapper around this fragment
        return LayoutInflaterProxy.cloneInContext(layoutInflater,
                new LayoutInflaterWrapper(layoutInflater, this));
    }
}
