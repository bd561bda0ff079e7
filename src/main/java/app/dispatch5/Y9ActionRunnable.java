/*
 * Wraps a deferred call that passes a stored Kotlin Function1 and a Y9 to a static method chosen
 * by mode: V9.a for mode 0, Y9.b for mode 1 and Y9.a for any other value.
 */
package app.dispatch5;

import com.inmobi.media.V9;
import com.inmobi.media.Y9;

import kotlin.jvm.functions.Function1;

public final class Y9ActionRunnable implements Runnable {
    public final int mode;

    public final Function1 callback;

    public final Y9 owner;

    /**
     * The constructor takes mode, owner, callback in that order, but every target method receives
     * the callback first and the owner second.
     */
    public Y9ActionRunnable(int mode, Y9 owner, Function1 callback) {
        super();
        this.mode = mode;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Y9 owner = this.owner;
        Function1 callback = this.callback;
        switch (mode) {
            case 0: {
                V9.a(callback, owner);
                break;
            }
            case 1: {
                Y9.b(callback, owner);
                break;
            }
            default: {
                Y9.a(callback, owner);
                break;
            }
        }
    }
}
