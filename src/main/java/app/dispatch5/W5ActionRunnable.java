/*
 * Wraps a deferred call on a stored w5_2 that goes to one of four static w5_2 methods chosen by
 * mode.
 */
package app.dispatch5;

import com.inmobi.media.w5_2;

public final class W5ActionRunnable implements Runnable {
    public final int mode;

    public final w5_2 owner;

    public W5ActionRunnable(w5_2 owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        w5_2 owner = this.owner;
        // Mode 0 calls c, 1 calls d, 2 calls b, and every other value, including negative ones,
        // calls e.
        switch (mode) {
            case 0: {
                w5_2.c(owner);
                break;
            }
            case 1: {
                w5_2.d(owner);
                break;
            }
            case 2: {
                w5_2.b(owner);
                break;
            }
            default: {
                w5_2.e(owner);
                break;
            }
        }
    }
}
