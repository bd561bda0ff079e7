/*
 * Process-wide timer that records the latest activity time and pushes it to registered ad
 * sessions. When visibility turns true after being false, it takes a fresh timestamp. While
 * enabled, it gives each WebViewSessionHolder in ObserverRegistry.INSTANCE.sessions its own copy
 * through updateLastActivity. The static block creates the single instance with a TimeSource and
 * its own ActivityLifecycleTracker.
 */
package app.ads;

import app.time.TimeSource;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class SessionTimer implements VisibilityListener {
    public static final SessionTimer INSTANCE;
    public TimeSource clock;
    public Date lastUpdate;
    public boolean enabled;
    public ActivityLifecycleTracker lifecycle;
    public boolean foreground;

    static {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        SessionTimer timer = new SessionTimer();
        timer.clock = new TimeSource(0);
        timer.lifecycle = tracker;
        INSTANCE = timer;
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        // Only a false-to-true change refreshes the timestamp; repeated true calls just keep
        // foreground set.
        if (!this.foreground && z) {
            refreshTimestamp();
        }
        this.foreground = z;
    }

    public final void refreshTimestamp() {
        Date date = new Date();
        Date date2 = this.lastUpdate;
        // lastUpdate only moves forward, so a reading that is not after the stored one changes
        // nothing and notifies no session.
        if (date2 == null || date.after(date2)) {
            this.lastUpdate = date;
            if (this.enabled) {
                Iterator it = Collections.unmodifiableCollection(ObserverRegistry.INSTANCE.sessions).iterator();
                while (it.hasNext()) {
                    AdSessionStatePublisher publisher = ((WebViewSessionHolder) it.next()).statePublisher;
                    Date date3 = this.lastUpdate;
                    // Each session gets a clone, so no session can alter the shared lastUpdate.
                    publisher.updateLastActivity(date3 != null ? (Date) date3.clone() : null);
                }
            }
        }
    }
}
