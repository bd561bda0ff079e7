/*
 * Adapts ConnectFragment's static no-argument callbacks to Kotlin's Function0 so they can be
 * passed where a lambda is expected. The kind number picks one of eight callbacks, and invoke
 * returns whatever that callback returns. ConnectFunction0Wrapper's constructor takes an instance
 * of this class as its inner function.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import kotlin.jvm.functions.Function0;

public final class ConnectFragmentFunction0 implements Function0 {
    public final int kind;
    public final ConnectFragment fragment;

    public ConnectFragmentFunction0(ConnectFragment connectFragment, int kind) {
        this.kind = kind;
        this.fragment = connectFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ConnectFragment connectFragment = this.fragment;
        // Kinds 0 to 6 each name one callback; every other value runs
        // observeViewModel$lambda$111$lambda$110, so the kind passed to the constructor must match
        // the intended case.
        switch (kind) {
            case 0:
                return ConnectFragment.startObservingReviewCompletion$lambda$46$lambda$45(connectFragment);
            case 1:
                return ConnectFragment.showPremiumAccessCountdown$lambda$138(connectFragment);
            case 2:
                return ConnectFragment.showInterstitialAdWithCallback$lambda$29(connectFragment);
            case 3:
                return ConnectFragment.startObservingReviewCompletion$lambda$44(connectFragment);
            case 4:
                return ConnectFragment.handleRequestConnectWithPermissionCheck$lambda$12$lambda$11(connectFragment);
            case 5:
                return ConnectFragment.startServerSelectionTimeout$lambda$70(connectFragment);
            case 6:
                return ConnectFragment.handleRequestConnectWithPermissionCheck$lambda$13(connectFragment);
            default:
                return ConnectFragment.observeViewModel$lambda$111$lambda$110(connectFragment);
        }
    }
}
