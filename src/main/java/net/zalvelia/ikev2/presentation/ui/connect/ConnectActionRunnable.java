/*
 * Runnable that forwards to one of two static callbacks, picked by kind, and casts the stored
 * target to whatever type that callback takes.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import kotlin.jvm.functions.Function0;

public final class ConnectActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ConnectActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        // Kind 0 needs target to be a ConnectFragment and any other kind needs a Function0;
        // otherwise the cast throws ClassCastException when run.
        switch (kind) {
            case 0:
                ConnectFragment.showInterstitialAdWithCallback$lambda$31((ConnectFragment) obj);
                break;
            default:
                ConnectScreenViewModel.handleNoAdCallback$lambda$26((Function0) obj);
                break;
        }
    }
}
