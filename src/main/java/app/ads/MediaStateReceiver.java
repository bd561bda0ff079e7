/*
 * Broadcast receiver with two roles chosen by type. Type 0 maps HDMI audio plug broadcasts to a
 * shared level value in AdUtils. Any other type records the screen on/off state in
 * ScreenStateTracker and then calls each registered listener's view.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.WeakHashMap;

import app.support.ScreenStateTracker;

public final class MediaStateReceiver extends BroadcastReceiver {

    public final int type;

    public MediaStateReceiver(int type) {
        this.type = type;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int kind = this.type;
        switch (kind) {
            case 0:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // The extra defaults to -1 when absent; 0 (unplugged) sets level 1, 1
                    // (plugged) sets level 2, and any other value leaves the level unchanged.
                    int intExtra = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    if (intExtra == 0) {
                        AdUtils.verboseLevel = 1;
                    } else if (intExtra == 1) {
                        AdUtils.verboseLevel = 2;
                    }
                }
                break;
            default:
                // screenOn is true only for the screen-on action; any other action, screen-off
                // included, sets it false. The write locks the tracker class.
                synchronized (ScreenStateTracker.class) {
                    ScreenStateTracker.screenOn = "android.intent.action.SCREEN_ON".equals(intent.getAction());
                }
                WeakHashMap weakHashMap = ScreenStateTracker.listeners;
                // The walk holds the map's own lock, so code that also locks the map cannot change
                // it during iteration.
                synchronized (weakHashMap) {
                    Iterator it = weakHashMap.values().iterator();
                    while (it.hasNext()) {
                        com.explorestack.iab.vast.activity.q_2 vastView = ((com.explorestack.iab.vast.activity.k_2) it.next()).a;
                        boolean enabled = ScreenStateTracker.enabled;
                        vastView.L();
                    }
                }
                break;
        }
    }
}
