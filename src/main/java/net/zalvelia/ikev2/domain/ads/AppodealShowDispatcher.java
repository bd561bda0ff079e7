/*
 * Forwards a Boolean ad load result to one of two AppodealUtils handlers, together with the stored
 * handler, lifecycle, text, activity and callback. The caller supplies the selector that picks the
 * handler. Selector 0 goes to the interstitial-disconnect handler and needs target to be a
 * ConnectionProgressAnimation. Every other value goes to the rewarded-with-waiting-dialog handler
 * and needs a CustomPopupDialog.
 */
package net.zalvelia.ikev2.domain.ads;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog;
import net.zalvelia.ikev2.presentation.ui.connect.ConnectionProgressAnimation;

// Forwards the ad load result to the handler chosen by the selector.
public final class AppodealShowDispatcher implements Function1 {
    public final Activity activity;
    public final Function0 callback;
    public final x_2 lifecycle;
    public final Handler handler;
    public final String text;
    public final Object target;
    public final int selector;

    /**
     * Nothing here checks that target fits the selector. A mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public AppodealShowDispatcher(Handler handler, x_2 lifecycle, Object target, String text, Activity activity, Function0 callback, int selector) {
        this.selector = selector;
        this.handler = handler;
        this.lifecycle = lifecycle;
        this.target = target;
        this.text = text;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AppodealUtils.onInterstitialDisconnectLoaded(this.handler, this.lifecycle, (ConnectionProgressAnimation) this.target, this.text, this.activity, this.callback, (Boolean) obj);
            default:
                return AppodealUtils.onRewardedWithWaitingDialogLoaded(this.handler, this.lifecycle, (CustomPopupDialog) this.target, this.text, this.activity, this.callback, (Boolean) obj);
        }
    }
}
