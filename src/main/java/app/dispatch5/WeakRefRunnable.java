/*
 * Wraps a deferred call that hands a WeakReference to N7.b when mode is 0 or to N7.a otherwise.
 * This class never dereferences it, so its referent can be collected before run executes.
 */
package app.dispatch5;

import com.inmobi.media.N7;

import java.lang.ref.WeakReference;

public final class WeakRefRunnable implements Runnable {
    public final int mode;

    public final WeakReference ref;

    public WeakRefRunnable(int mode, WeakReference ref) {
        super();
        this.mode = mode;
        this.ref = ref;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        WeakReference ref = this.ref;
        switch (mode) {
            case 0: {
                N7.b(ref);
                break;
            }
            default: {
                N7.a(ref);
                break;
            }
        }
    }
}
