/*
 * Combines an int selector and a Function0 into one Kotlin Function0. Its invoke passes the stored
 * callback to a static helper chosen by the selector and returns that helper's result. Both fields
 * are set once in the constructor, so an instance dispatches the same way on every call.
 */
package net.zalvelia.ikev2.domain.ads;

import kotlin.jvm.functions.Function0;

import net.zalvelia.ikev2.presentation.ui.servers.ServersFragment;

// Runs the ad callback chosen by the selector with the wrapped callback.
public final class AdsDispatchFunction0 implements Function0 {
    public final int selector;
    public final Function0 callback;

    public AdsDispatchFunction0(int selector, Function0 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 function0 = this.callback;
        switch (this.selector) {
            case 0:
                return AdsHelperConnectScreen.runConnectedStateUpdate(function0);
            case 1:
                return AdsHelperConnectScreen.runStartConnectionCallback(function0);
            case 2:
                return AdsHelperConnectScreen.runStartConnectionOnAdFailure(function0);
            case 3:
                return AdsHelperConnectScreen.runDisconnectVpnCallback(function0);
            case 4:
                return AdsHelperConnectScreen.runConnectedStateUpdateOnExtend(function0);
            case 5:
                return AdsHelperConnectScreen.runDisconnectVpnOnAdFailure(function0);
            // Catches every selector outside 0 to 5, such as 6 or -1.
            default:
                return ServersFragment.runAdCloseCallback(function0);
        }
    }
}
