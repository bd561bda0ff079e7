/*
 * Holds a selector, a text and a one-argument callback. On a no-argument invoke it passes the text
 * and callback to one of three AdsHelperConnectScreen dialog helpers and returns that helper's
 * result. The callback itself is not called here; only the helper receives it.
 */
package net.zalvelia.ikev2.domain.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shows the alert dialog chosen by the selector with the given text and callback.
public final class AdsDispatchStringFunction1 implements Function0 {
    public final Function1 callback;
    public final String text;
    public final int selector;

    public AdsDispatchStringFunction1(int selector, String text, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function1 function1 = this.callback;
        String str = this.text;
        switch (this.selector) {
            case 0:
                return AdsHelperConnectScreen.showRewardedConnectAlertDialog(str, function1);
            case 1:
                return AdsHelperConnectScreen.showExtendTimeAlertDialog(str, function1);
            // Any selector other than 0 or 1, such as 2 or -1, shows the disconnect dialog.
            default:
                return AdsHelperConnectScreen.showDisconnectAlertDialog(str, function1);
        }
    }
}
