/*
 * Runnable that calls onSuccess on its TrackCallback when run; ClickTrackListener uses it as the
 * completion step after URLs are tracked.
 */
package com.appodeal.ads.adapters.iab.utils;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final TrackCallback callback;

    public CallbackRunnable(TrackCallback trackCallback, int i) {
        this.kind = i;
        this.callback = trackCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        this.callback.onSuccess();
    }
}
