/*
 * Function0 that hands its inner function to one of four static ConnectFragment methods, picked by
 * kind, and returns their result. The constructor accepts only a ConnectFragmentFunction0 as that
 * inner function.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import kotlin.jvm.functions.Function0;

public final class ConnectFunction0Wrapper implements Function0 {
    public final int kind;
    public final Function0 function;

    public ConnectFunction0Wrapper(int kind, ConnectFragmentFunction0 connectFragmentFunction0) {
        this.kind = kind;
        this.function = connectFragmentFunction0;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 function0 = this.function;
        // Kinds 0, 1 and 2 are fixed; any other value calls showRewardedAdInternal$lambda$76.
        switch (kind) {
            case 0:
                return ConnectFragment.showFullscreenAd$lambda$112(function0);
            case 1:
                return ConnectFragment.showFullscreenAd$lambda$109(function0);
            case 2:
                return ConnectFragment.handleAdWithCallback$lambda$38(function0);
            default:
                return ConnectFragment.showRewardedAdInternal$lambda$76(function0);
        }
    }
}
