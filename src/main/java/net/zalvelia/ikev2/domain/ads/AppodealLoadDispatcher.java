/*
 * Takes an ad load result as a Boolean and forwards it to one of two AppodealUtils handlers,
 * together with the stored lifecycle, handler, activity and callback. The constructor used fixes
 * which handler runs. The String constructor sets selector 1, the watch-ad-for-time handler, and
 * the ConnectionProgressAnimation constructor sets selector 0, the rewarded-connect handler. The
 * target field holds the String or the animation, and invoke casts it back to the matching type.
 */
package net.zalvelia.ikev2.domain.ads;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.x_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.zalvelia.ikev2.presentation.ui.connect.ConnectionProgressAnimation;

// Forwards the ad load result to the handler chosen by the constructor used.
public final class AppodealLoadDispatcher implements Function1 {
    public final Activity activity;
    public final Function0 callback;
    public final x_2 lifecycle;
    public final Handler handler;
    /**
     * Typed Object so both constructors can share it. Its runtime type always matches the selector
     * set beside it.
     */
    public final Object target;
    public final int selector;

    public AppodealLoadDispatcher(x_2 lifecycle, Handler handler, String str, Activity activity, Function0 callback) {
        this.selector = 1;
        this.lifecycle = lifecycle;
        this.handler = handler;
        this.target = str;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                // An argument that is not a Boolean throws ClassCastException at this cast.
                return AppodealUtils.onRewardedConnectLoaded((ConnectionProgressAnimation) this.target, this.lifecycle, this.handler, this.activity, this.callback, (Boolean) obj);
            default:
                return AppodealUtils.onRewardedWatchAdForTimeLoaded(this.lifecycle, this.handler, (String) this.target, this.activity, this.callback, (Boolean) obj);
        }
    }

    public AppodealLoadDispatcher(ConnectionProgressAnimation connectionProgressAnimation, x_2 lifecycle, Handler handler, Activity activity, Function0 callback) {
        this.selector = 0;
        this.target = connectionProgressAnimation;
        this.lifecycle = lifecycle;
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
    }
}
