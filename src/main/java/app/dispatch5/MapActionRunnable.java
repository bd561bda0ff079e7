/*
 * Wraps a deferred call that passes a stored rc_2 and Map to a static rc_2 method: rc_2.a when
 * mode is 0 and rc_2.b for any other value.
 */
package app.dispatch5;

import com.inmobi.media.rc_2;

import java.util.Map;

public final class MapActionRunnable implements Runnable {
    public final int mode;

    /**
     * A raw Map, so no key or value types are checked here.
     */
    public final Map map;

    public final rc_2 owner;

    public MapActionRunnable(rc_2 owner, Map map, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.map = map;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Map map = this.map;
        rc_2 owner = this.owner;
        switch (mode) {
            case 0: {
                rc_2.a(owner, map);
                break;
            }
            default: {
                rc_2.b(owner, map);
                break;
            }
        }
    }
}
