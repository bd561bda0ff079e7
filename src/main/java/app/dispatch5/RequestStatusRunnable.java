/*
 * Wraps a deferred delivery of an InMobiAdRequestStatus to a stored rc_2 through a static call:
 * rc_2.a for mode 0 and rc_2.b for every other mode.
 */
package app.dispatch5;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc_2;

public final class RequestStatusRunnable implements Runnable {
    public final int mode;

    /**
     * Its static type picks the rc_2 overloads that take an InMobiAdRequestStatus, which are
     * separate from those that take a Map or other types.
     */
    public final InMobiAdRequestStatus status;

    public final rc_2 owner;

    public RequestStatusRunnable(rc_2 owner, InMobiAdRequestStatus status, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        InMobiAdRequestStatus status = this.status;
        rc_2 owner = this.owner;
        switch (mode) {
            case 0: {
                rc_2.a(owner, status);
                break;
            }
            default: {
                rc_2.b(owner, status);
                break;
            }
        }
    }
}
