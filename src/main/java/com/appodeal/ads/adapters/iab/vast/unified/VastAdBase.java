/*
 * Base for VAST video request listeners. It holds the fullscreen callback and the load parameters,
 * and it creates a new ClickHandler for each instance.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import com.appodeal.ads.adapters.iab.utils.ClickHandler;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;

import vast.VideoRequestListener;

public abstract class VastAdBase implements VideoRequestListener {

    public final UnifiedFullscreenAdCallback callback;
    public final AdLoadResult params;
    public final ClickHandler clickTracker;

    public VastAdBase(UnifiedFullscreenAdCallback callback, AdLoadResult params) {
        this.clickTracker = new ClickHandler(0);
        this.callback = callback;
        this.params = params;
    }
}
