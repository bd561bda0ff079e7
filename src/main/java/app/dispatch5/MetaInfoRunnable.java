/*
 * Wraps a deferred call that hands a q1_2 and an AdMetaInfo to a static q1_2 method chosen by
 * mode: mode 0 calls q1_2.b and every other mode calls q1_2.a.
 */
package app.dispatch5;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1_2;

public final class MetaInfoRunnable implements Runnable {
    public final int mode;

    public final q1_2 owner;

    public final AdMetaInfo metaInfo;

    public MetaInfoRunnable(q1_2 owner, AdMetaInfo metaInfo, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.metaInfo = metaInfo;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AdMetaInfo metaInfo = this.metaInfo;
        q1_2 owner = this.owner;
        // Mode 0 selects b, not a, so the method letter does not follow the mode number.
        switch (mode) {
            case 0: {
                q1_2.b(owner, metaInfo);
                break;
            }
            default: {
                q1_2.a(owner, metaInfo);
                break;
            }
        }
    }
}
