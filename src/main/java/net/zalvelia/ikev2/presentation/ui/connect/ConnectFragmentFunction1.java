/*
 * Adapts one-argument static callbacks to Kotlin's Function1. invoke casts both its argument and
 * the stored fragment to the types the chosen callback takes, and it returns that callback's
 * result. Kinds 0 to 4 target ConnectFragment, while the fallback targets BeforeRewardedDialog, so
 * the field holds the common Fragment type.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import androidx.fragment.app.Fragment;

import com.obravio.ramx.VpnState;

import kotlin.jvm.functions.Function1;

public final class ConnectFragmentFunction1 implements Function1 {
    public final int kind;
    public final Fragment fragment;

    public ConnectFragmentFunction1(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        // The argument type follows the kind: 0 expects a VpnState, 1 an Integer, 2 to 4 a String,
        // and any other kind a Boolean; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                return ConnectFragment.observeVpnServiceState$lambda$82$lambda$80((ConnectFragment) fragment, (VpnState) obj);
            case 1:
                return ConnectFragment.onResume$lambda$35$lambda$25((ConnectFragment) fragment, (Integer) obj);
            case 2:
                return ConnectFragment.handleStringCallback((ConnectFragment) fragment, (String) obj);
            case 3:
                return ConnectFragment.listenForGlobalCallbacks$lambda$33$lambda$32((ConnectFragment) fragment, (String) obj);
            case 4:
                return ConnectFragment.listenForGlobalCallbacks$lambda$33$lambda$27((ConnectFragment) fragment, (String) obj);
            default:
                return BeforeRewardedDialog.onViewCreated$lambda$2$lambda$1((BeforeRewardedDialog) fragment, (Boolean) obj);
        }
    }
}
