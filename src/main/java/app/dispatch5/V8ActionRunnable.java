/*
 * Wraps a deferred call on a stored v8_2 that goes to one of two static v8_2 methods: v8_2.b when
 * mode is 0 and v8_2.a for any other value.
 */
package app.dispatch5;

import com.inmobi.media.v8_2;

public final class V8ActionRunnable implements Runnable {
    public final int mode;

    public final v8_2 owner;

    public V8ActionRunnable(v8_2 owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        v8_2 owner = this.owner;
        switch (mode) {
            case 0: {
                v8_2.b(owner);
                break;
            }
            default: {
                v8_2.a(owner);
                break;
            }
        }
    }
}
