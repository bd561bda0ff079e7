/*
 * Runs one of two static calls with the stored flag: mode 0 calls xc_2.b, and every other mode
 * calls MintegralAdapter.b.
 */
package app.dispatch5;

import com.inmobi.media.xc_2;
import com.ironsource.adapters.mintegral.MintegralAdapter;

public final class BooleanActionRunnable implements Runnable {
    /**
     * Any value other than 0, including negative ones, selects the MintegralAdapter branch.
     */
    public final int mode;

    public final boolean flag;

    public BooleanActionRunnable(boolean flag, int mode) {
        super();
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean flag = this.flag;
        switch (mode) {
            case 0: {
                xc_2.b(flag);
                break;
            }
            default: {
                MintegralAdapter.b(flag);
                break;
            }
        }
    }
}
