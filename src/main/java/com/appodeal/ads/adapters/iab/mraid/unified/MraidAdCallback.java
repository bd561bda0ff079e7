/*
 * Bridges MRAID view events to the unified view-ad callback held by the base class. Load, show and
 * expiry failures are first logged through printError, then reported as a loading error, a show
 * error or an expiry. Expand, show, close and video events are ignored. Link opens go through the
 * click handler together with the unit's click URL and parameters. executeSafely wraps a
 * subclass's execute in an acquire and release pair, and the release runs even when execute
 * throws.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import com.appodeal.ads.ShowError;
import com.appodeal.ads.adapters.iab.utils.ClickHandler;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdCallback;

import base.AdCallbackBase;

import common.IabFailure;

import e6.b0_2;

import helpers.AdapterUtils;

import app.work.MultiTypeHandler;

import mraid.MraidAdView;
import mraid.MraidAdViewListener;

public abstract class MraidAdCallback extends AdCallbackBase implements MraidAdViewListener {

    public MraidAdCallback(UnifiedAdCallback callback, MraidAdUnitParams adUnitParams) {
        super(callback, adUnitParams);
    }

    public MraidAdCallback(b0_2 source) {
        super(source);
    }

    public void executeSafely(Object obj) {
        i6.h_2 tracker = acquire();
        try {
            execute(tracker, obj);
            // This call runs only when execute returns without throwing; the release in the
            // finally block runs either way.
            tracker.Z();
        } finally {
            release(tracker);
        }
    }

    public abstract void execute(i6.h_2 tracker, Object obj);

    @Override
    public void onOpenUrl(MraidAdView trackerView, String clickUrl, MraidAdView nextTracker) {
        ClickHandler tracker = (ClickHandler) this.clickHandler;
        MraidAdUnitParams params = (MraidAdUnitParams) this.params;
        // Both the URL the view asked to open and the unit's own click URL and parameters are
        // passed, with a handler built from this callback and nextTracker.
        tracker.handleClick(trackerView.getContext(), clickUrl, params.clickUrl, params.clickParams, new MultiTypeHandler(this, nextTracker, 12));
    }

    @Override
    public void onLoadFailed(IabFailure error) {
        UnifiedViewAdCallback callback = (UnifiedViewAdCallback) this.callback;
        // Logging comes before conversion, so the log keeps the raw message and code.
        callback.printError(error.message, error.code);
        callback.onAdLoadFailed(AdapterUtils.toLoadingError(error));
    }

    @Override
    public void onViewExpanded() {}

    @Override
    public void onViewShown() {}

    @Override
    public void onViewClosed() {}

    @Override
    public void onPlayVideo(String url) {}

    @Override
    public void onShowFailed(IabFailure error) {
        UnifiedViewAdCallback callback = (UnifiedViewAdCallback) this.callback;
        callback.printError(error.message, error.code);
        callback.onAdShowFailed(new ShowError.NetworkShowError.ErrorOnCallback(error.message, error.code));
    }

    @Override
    public void onExpired(IabFailure error) {
        UnifiedViewAdCallback callback = (UnifiedViewAdCallback) this.callback;
        callback.printError(error.message, error.code);
        // Expiry passes no error object on; only the logged message and code record why.
        callback.onAdExpired();
    }
}
