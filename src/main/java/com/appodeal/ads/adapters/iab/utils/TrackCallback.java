/*
 * Outcome hooks called by ClickTrackListener and CallbackRunnable, plus a hook that takes a
 * ClickTrackListener.
 */
package com.appodeal.ads.adapters.iab.utils;

public interface TrackCallback {
    void onFailure2();
    void onSuccess();
    void trackClick(ClickTrackListener listener);
}
