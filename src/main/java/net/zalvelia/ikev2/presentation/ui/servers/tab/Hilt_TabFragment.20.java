package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.os.Bundle;
import android.view.LayoutInflater;

import g2.a_2;

import net.zalvelia.ikev2.presentation.base.BaseFragment;
import v9.l_2;

import x9.b_2;

/**
 * Abstract; a concrete tab fragment extends this and fixes the binding type VB.
 */
public abstract class Hilt_TabFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The superclass inflater is fetched first, so the clone starts from it rather than from a
        // fresh inflater.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Re-binds the inflater to a context wrapper tied to this fragment.
        return InflaterCalls.cloneInContext(inflater,
                new l_2(inflater, this));
    }
}
