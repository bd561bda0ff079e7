/*
 * Turns activity start and stop callbacks into one app-wide visibility signal held in started. A
 * start while not yet started sets started to true. A stop recomputes foreground status from the
 * process importance and isInBackground, and only real changes are reported. Each reported change
 * goes first to the overridable onVisibilityChanged hook and then to the optional listener, and
 * only when notifyOnStart is set; started is updated either way.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public boolean notifyOnStart;
    public VisibilityListener listener;
    public boolean started;

    /**
     * The base version returns false, so at a stop foreground stays true only when the importance
     * is 100.
     */
    public boolean isInBackground() {
        return false;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after a non-started state counts, so starting a second activity
        // reports nothing.
        if (!this.started) {
            this.started = true;
            if (this.notifyOnStart) {
                this.onVisibilityChanged(true);
                VisibilityListener listener = this.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean foreground = true;
        // Foreground stays true if the importance is 100 or isInBackground returns true.
        if (EnumLabels.getProcessInfo().importance != 100 && !this.isInBackground()) {
            foreground = false;
        }
        // Repeated stops that leave the status unchanged stay silent.
        if (this.started != foreground) {
            this.started = foreground;
            if (this.notifyOnStart) {
                this.onVisibilityChanged(foreground);
                VisibilityListener listener = this.listener;
                if (listener != null) {
                    listener.onVisibilityChanged(foreground);
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
