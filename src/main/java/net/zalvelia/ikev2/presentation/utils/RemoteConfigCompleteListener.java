/*
 * Play services task completion listener that hands the stored preferences, callback and finished
 * task to one of two handlers picked by mode.
 */
package net.zalvelia.ikev2.presentation.utils;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigCallback;

public final class RemoteConfigCompleteListener implements OnCompleteListener {
    /**
     * Fixed at construction; only zero versus nonzero matters to onComplete.
     */
    public final int mode;
    public final SharedPreferences preferences;
    public final ConfigCallback callback;

    public RemoteConfigCompleteListener(SharedPreferences preferences, ConfigCallback callback, int mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        int mode = this.mode;
        ConfigCallback callback = this.callback;
        SharedPreferences preferences = this.preferences;
        // Mode 0 goes to RemoteConfigUtils.onFetchComplete; every other value, negatives included,
        // goes to the realtime listener's onUpdateComplete.
        switch (mode) {
            case 0:
                RemoteConfigUtils.onFetchComplete(preferences, callback, task);
                break;
            default:
                RemoteConfigUtils$addRealtimeListeners$1.onUpdateComplete(preferences, callback, task);
                break;
        }
    }
}
