/*
 * Hooks a VAST fullscreen ad needs from its provider. getVastType gives the video type stamped on
 * a request at display. createRequest builds the listener for a request. loadAd is the load path
 * used when the unit carries no VAST data.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;

public interface VastAdProvider {

    int getVastType();

    VastAdCallback createRequest(UnifiedFullscreenAdParams unifiedFullscreenAdParams, AdLoadResult adLoadResult, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback);

    void loadAd(Context context, UnifiedFullscreenAdParams unifiedFullscreenAdParams, AdLoadResult adLoadResult, UnifiedFullscreenAdCallback unifiedFullscreenAdCallback, String str);
}
