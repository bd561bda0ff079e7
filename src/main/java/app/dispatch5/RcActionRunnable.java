/*
 * Wraps a deferred no-argument action on a stored rc_2 by calling one of three static rc_2 methods
 * chosen by mode.
 */
package app.dispatch5;

import com.inmobi.media.rc_2;

public final class RcActionRunnable implements Runnable {
    public final int mode;

    public final rc_2 owner;

    public RcActionRunnable(rc_2 owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        rc_2 owner = this.owner;
        // Mode 0 calls c, mode 1 calls a, and any other value calls b.
        switch (mode) {
            case 0: {
                rc_2.c(owner);
                break;
            }
            case 1: {
                rc_2.a(owner);
                break;
            }
            default: {
                rc_2.b(owner);
                break;
            }
        }
    }
}
