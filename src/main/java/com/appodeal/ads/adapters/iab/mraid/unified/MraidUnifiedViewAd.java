/*
 * Loads and shows an inline MRAID view ad for the unified view-ad API. load passes the application
 * context and this object to AdLoadHelper. The LoadState entry points then either build an
 * MraidAdView from the unit's markup (loadFromMarkup) or forward the request to the provider given
 * at construction (loadFromDelegate). The provider also builds the listener that receives the
 * view's events. prepareToShow shows the built view, and onDestroy destroys it and drops the
 * reference.
 */
package com.appodeal.ads.adapters.iab.mraid.unified;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.networking.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedViewAd;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.appodeal.ads.unified.UnifiedViewAdParams;

import common.LoadMode;

import helpers.AdapterUtils;

import loading.AdLoadHelper;

import mraid.MraidAdView;
import mraid.MraidAdViewBuilder;
import mraid.PlacementKind;

public class MraidUnifiedViewAd extends UnifiedViewAd implements LoadState {

    /**
     * The provider from the constructor must be a UnifiedViewAd. loadAd also casts it to
     * MraidAdProvider, and loadDelegated to MraidAdLoader, so each cast fails at that call if the
     * type does not match.
     */
    public final UnifiedViewAd delegate;
    /**
     * Null until loadAd builds a view, and null again after onDestroy; prepareToShow and onDestroy
     * both check for null.
     */
    public MraidAdView loader;

    public MraidUnifiedViewAd(MraidAdProvider provider) {
        delegate = (UnifiedViewAd) provider;
    }

    @Override
    public void loadFromDelegate(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback, String requestId) {
        loadDelegated(context, (UnifiedViewAdParams) unifiedAdParams, adUnitParams, (UnifiedViewAdCallback) callback, requestId);
    }

    @Override
    public void loadFromMarkup(Context context, UnifiedAdParams unifiedAdParams, MraidAdUnitParams adUnitParams, UnifiedAdCallback callback) {
        loadAd(context, (UnifiedViewAdParams) unifiedAdParams, adUnitParams, (UnifiedViewAdCallback) callback);
    }

    public void loadDelegated(Context context, UnifiedViewAdParams adParams, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback, String requestId) {
        ((MraidAdLoader) delegate).requestAd(context, adParams, adUnitParams, callback, requestId);
    }

    public void loadAd(Context context, UnifiedViewAdParams adParams, MraidAdUnitParams adUnitParams, UnifiedViewAdCallback callback) {
        // The inline view can only be built from non-empty markup
        if (!AdapterUtils.hasText(adUnitParams.markup)) {
            callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
            return;
        }

        // The provider builds the view's listener from the same params and unified callback, so
        // the view's events reach that callback through it.
        MraidAdCallback adCallback = ((MraidAdProvider) delegate).createCallback(adParams, adUnitParams, callback);
        MraidAdViewBuilder loaderBuilder = new MraidAdViewBuilder(PlacementKind.INLINE);
        loaderBuilder.baseUrl = adUnitParams.baseUrl;
        // A fullLoad of true selects FullLoad; false loads the markup in Stream mode.
        loaderBuilder.loadMode = adUnitParams.fullLoad ? LoadMode.FullLoad : LoadMode.Stream;
        loaderBuilder.skipTime = adUnitParams.skipTime;
        loaderBuilder.listener = adCallback;
        loaderBuilder.closeTime = adUnitParams.closeTime;
        // The view is stored before load starts, so prepareToShow and onDestroy can reach it while
        // it is still loading.
        loader = new MraidAdView(context, loaderBuilder);
        loader.load(adUnitParams.markup);
    }

    @Override
    public final void onPrepareToShow(Activity activity, UnifiedAdParams unifiedAdParams) {
        prepareToShow(activity, (UnifiedViewAdParams) unifiedAdParams);
    }

    public final void prepareToShow(Activity activity, UnifiedViewAdParams unifiedAdParams) {
        // The base preparation always runs first. With no built view, that is all that happens.
        // show is called with null.
        super.onPrepareToShow(activity, unifiedAdParams);
        if (loader != null) {
            loader.show(null);
        }
    }

    @Override
    public final void load(ContextProvider context, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
        // Only the application context is used for loading, and each cast requires the view-ad
        // params, MRAID unit params and view-ad callback types.
        AdLoadHelper.load(context.getApplicationContext(), (UnifiedViewAdParams) unifiedAdParams, (MraidAdUnitParams) adUnitParams, (UnifiedViewAdCallback) callback, this);
    }

    @Override
    public final void onDestroy() {
        // Destroying and clearing the view makes a repeated onDestroy, or a later prepareToShow,
        // skip the view entirely.
        if (loader != null) {
            loader.destroy();
            loader = null;
        }
    }
}
