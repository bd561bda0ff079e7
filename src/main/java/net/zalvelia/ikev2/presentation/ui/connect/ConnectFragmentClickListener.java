/*
 * Click listener that hands the clicked view and its ConnectFragment to one of four static
 * handlers on that fragment, selected by the kind given at construction.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import android.view.View;

public final class ConnectFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final ConnectFragment fragment;

    public ConnectFragmentClickListener(ConnectFragment connectFragment, int kind) {
        this.kind = kind;
        this.fragment = connectFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConnectFragment connectFragment = this.fragment;
        // Kinds 0, 1 and 2 map to fixed handlers; any other kind, negative values included,
        // reaches setupListeners$lambda$15$lambda$5, so a wrong kind runs that handler without an
        // error.
        switch (kind) {
            case 0:
                ConnectFragment._set_proxy_$lambda$63(connectFragment, view);
                return;
            case 1:
                ConnectFragment.setupListeners$lambda$15$lambda$4(connectFragment, view);
                return;
            case 2:
                ConnectFragment.setupListeners$lambda$15$lambda$8(connectFragment, view);
                return;
            default:
                ConnectFragment.setupListeners$lambda$15$lambda$5(connectFragment, view);
                return;
        }
    }
}
