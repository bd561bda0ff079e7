/*
 * Wraps a deferred call to the static a0_2.a, passing a stored a0_2, a KeyEvent.Callback, a time,
 * a flag and an oa_2. The mode decides which a0_2.a overload receives the callback.
 */
package app.dispatch5;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.a0_2;
import com.inmobi.media.oa_2;

public final class KeyEventRunnable implements Runnable {
    public final int mode;

    public final a0_2 host;

    /**
     * Must be an Activity when mode is 0 and a View otherwise. Both types implement
     * KeyEvent.Callback, which lets one field hold either.
     */
    public final KeyEvent.Callback callback;

    public final long time;

    public final boolean flag;

    public final oa_2 source;

    public KeyEventRunnable(a0_2 model, KeyEvent.Callback callback, long time, boolean flag, oa_2 source, int mode) {
        super();
        this.mode = mode;
        this.host = model;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.source = source;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        KeyEvent.Callback callback = this.callback;
        switch (mode) {
            case 0: {
                a0_2.a(host, (Activity) callback, time, flag, source);
                break;
            }
            default: {
                a0_2.a(host, (View) callback, time, flag, source);
                break;
            }
        }
    }
}
