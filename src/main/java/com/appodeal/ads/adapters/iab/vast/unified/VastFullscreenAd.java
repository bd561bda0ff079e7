/*
 * Loads and displays a fullscreen VAST video ad. load either parses VAST data carried in the unit
 * params or hands the request to the provider given at construction. Parsing builds a VideoRequest
 * and, after a connectivity check, starts a VideoLoadThread. show needs a loaded request. It
 * registers the request, stores weak references to its listeners on VastActivity keyed by request
 * id, then starts that activity. Any display failure is posted to the main thread as a show
 * failure. loadVideoWithData sets request and listener together, and show reads both.
 */
package com.appodeal.ads.adapters.iab.vast.unified;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import com.appodeal.ads.AdUnitParams;
import com.appodeal.ads.ShowError;
import com.appodeal.ads.modules.common.internal.context.ContextProvider;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedFullscreenAdParams;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.explorestack.iab.vast.activity.VastActivity;
import com.explorestack.iab.vast.activity.q_2;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.adapter.MultiCallbackAdapter;

import common.IabFailure;
import common.LoadMode;

import display.DisplayHolder;

import helpers.AdapterUtils;

import iabutils.DebugLog;
import iabutils.MainThread;

import listeners.VastViewListener;

import misc.ValueChecker;

import tasks.CompositeRunnable;

import vast.RequestRegistry;
import vast.VideoLoadThread;
import vast.VideoLog;
import vast.VideoRequest;

public final class VastFullscreenAd extends UnifiedFullscreenAd {

    /**
     * The provider must be a UnifiedFullscreenAd; it is also cast to VastAdProvider for the video
     * type, the listener and the fallback load.
     */
    public final UnifiedFullscreenAd delegate;
    /**
     * Set by loadVideoWithData before loading finishes and cleared by onDestroy; the provider load
     * path never sets it, so show then fails.
     */
    public VideoRequest request;
    /**
     * The listener built by the provider for the current request; the same instance goes to the
     * load thread and to the display.
     */
    public VastAdBase listener;

    public VastFullscreenAd(VastAdProvider provider) {
        delegate = (UnifiedFullscreenAd) provider;
    }

    @Override
    public final void load(ContextProvider contextProvider, UnifiedAdParams unifiedAdParams, AdUnitParams adUnitParams, UnifiedAdCallback callback) {
        UnifiedFullscreenAdParams adParams = (UnifiedFullscreenAdParams) unifiedAdParams;
        UnifiedFullscreenAdCallback adCallback = (UnifiedFullscreenAdCallback) callback;
        AdLoadResult loadResult = (AdLoadResult) adUnitParams;

        Context context = contextProvider.getApplicationContext();
        // Data for which hasText holds is parsed here; otherwise the provider loads, receiving the
        // unit's request id.
        if (AdapterUtils.hasText(loadResult.vastData)) {
            loadVideoWithData(context, adParams, loadResult, adCallback);
        } else {
            ((VastAdProvider) delegate).loadAd(context, adParams, loadResult, adCallback, loadResult.requestId);
        }
    }

    @Override
    public final void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        // Show fails at once on the given callback when no request was built here or the request
        // has not finished loading.
        if (request == null || !request.isLoaded()) {
            callback.onAdShowFailed(ShowError.NetworkShowError.ErrorDuringShow.INSTANCE);
        } else {
            VideoRequest shownRequest = request;
            int vastType = ((VastAdProvider) delegate).getVastType();
            VastAdBase showListener = listener;
            VideoLog.debug("VastRequest", "display");
            // The request is marked as shown before the ad check, so it stays marked even when
            // display then fails.
            shownRequest.shown.set(true);
            // A loaded request without an ad is reported through the posted failure to the
            // listener, not through the callback parameter.
            if (shownRequest.ad == null) {
                IabFailure failure = IabFailure.fromMessage("VastAd is null during display VastActivity");
                VideoLog.debug("VastRequest", "sendShowFailed - %s", failure);
                MainThread.post(new CompositeRunnable(shownRequest, showListener, failure, 9));
            } else {
                // The provider's type and the activity's current orientation are stamped on the
                // request before the activity starts.
                shownRequest.videoType = vastType;
                shownRequest.orientation = activity.getResources().getConfiguration().orientation;
                DisplayHolder holder = new DisplayHolder();
                holder.request = shownRequest;
                holder.listener = showListener;
                // failure stays null unless starting the activity throws; after the try, it
                // decides whether a show failure is posted.
                IabFailure failure = null;
                // Only the request and the listener are set on the holder. The other slots stay
                // null, so the steps below skip or clear the matching VastActivity fields.
                holder.activityListener = null;
                holder.playbackListener = null;
                holder.eventListener = null;
                holder.viewListener = null;
                try {
                    WeakHashMap registry = RequestRegistry.requests;
                    // The write is guarded by the class lock, and because the map is a
                    // WeakHashMap, its entry does not keep the request reachable.
                    synchronized (RequestRegistry.class) {
                        RequestRegistry.requests.put(shownRequest, Boolean.TRUE);
                    }
                    Intent intent = new Intent(activity, VastActivity.class);
                    // The intent carries only the request id, the same key used for the listener
                    // entries below.
                    intent.putExtra("vast_request_id", ((VideoRequest) holder.request).id);
                    // Hand the listeners to the activity, keyed by request id
                    VastAdBase holderListener = (VastAdBase) holder.listener;
                    if (holderListener != null) {
                        VideoRequest holderRequest = (VideoRequest) holder.request;
                        // The entry holds the listener weakly; this object's listener field keeps
                        // it reachable while it is not replaced.
                        VastActivity.i.put(holderRequest.id, new WeakReference<>(holderListener));
                    }
                    q_2 activityListener = (q_2) holder.activityListener;
                    if (activityListener != null) {
                        VideoRequest holderRequest = (VideoRequest) holder.request;
                        VastActivity.j.put(holderRequest.id, new WeakReference<>(activityListener));
                    }
                    ValueChecker.check(holder.playbackListener);
                    VastActivity.k = null;
                    ValueChecker.check(holder.eventListener);
                    VastActivity.l = null;
                    if ((VastViewListener) holder.viewListener != null) {
                        VastActivity.m = new WeakReference<>((VastViewListener) holder.viewListener);
                    } else {
                        VastActivity.m = null;
                    }
                    // The activity is started from the given activity rather than the application
                    // context, so the intent needs no new-task flag.
                    activity.startActivity(intent);
                } catch (Throwable e) {
                    VideoLog.logger.error("VastActivity", e);
                    VideoRequest failedRequest = (VideoRequest) holder.request;
                    VastActivity.i.remove(failedRequest.id);
                    VideoRequest removedRequest = (VideoRequest) holder.request;
                    VastActivity.j.remove(removedRequest.id);
                    VastActivity.k = null;
                    VastActivity.l = null;
                    VastActivity.m = null;
                    failure = IabFailure.fromException("Exception during displaying VastActivity", e);
                }
                // Only the catch leaves failure set; a successful start posts nothing here.
                if (failure != null) {
                    VideoLog.debug("VastRequest", "sendShowFailed - %s", failure);
                    MainThread.post(new CompositeRunnable(shownRequest, showListener, failure, 9));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Only the request reference is dropped, so a later show fails as not loaded.
        if (request != null) {
            request = null;
        }
    }

    /**
     * Builds a full-load request for the given VAST data and starts loading it. The request is
     * stored before loading, so show can check isLoaded.
     */
    public final void loadVideoWithData(Context context, UnifiedFullscreenAdParams adParams, AdLoadResult adLoadResult, UnifiedFullscreenAdCallback callback) {
        // The listener is created first, so the load thread and a later show use the same
        // instance.
        listener = ((VastAdProvider) delegate).createRequest(adParams, adLoadResult, callback);
        String requestId = adLoadResult.requestId;
        VideoRequest newRequest;
        // The adapter's target is this same new request, which is read back below to fill its
        // extras.
        MultiCallbackAdapter adapter = new MultiCallbackAdapter(newRequest = new VideoRequest(), 15);
        newRequest.loadMode = LoadMode.FullLoad;
        newRequest.closeTime = adLoadResult.closeTime;
        newRequest.skipTime = adLoadResult.skipTime;
        String segmentId = adParams.obtainSegmentId();
        VideoRequest segmentTarget = (VideoRequest) adapter.target;
        // extras is created only when absent; the second check finds it present, so the segment
        // and placement ids share one Bundle.
        if (segmentTarget.extras == null) {
            segmentTarget.extras = new Bundle();
        }
        segmentTarget.extras.putString("segment_id", segmentId);
        String placementId = adParams.obtainPlacementId();
        VideoRequest placementTarget = (VideoRequest) adapter.target;
        if (placementTarget.extras == null) {
            placementTarget.extras = new Bundle();
        }
        placementTarget.extras.putString("placement_id", placementId);
        // Only rewarded params carry a max duration; other fullscreen ads keep the request's
        // default.
        if (adParams instanceof UnifiedRewardedParams) {
            int maxDuration = ((UnifiedRewardedParams) adParams).getMaxDuration();
            ((VideoRequest) adapter.target).maxDuration = maxDuration;
        }
        VideoRequest loadingRequest = (VideoRequest) adapter.target;
        request = loadingRequest;
        VastAdBase requestListener = listener;
        String vastData = adLoadResult.vastData;
        VideoLog.debug("VastRequest", "loadVideoWithData\n%s", vastData);
        loadingRequest.ad = null;
        Handler handler = MainThread.handler;
        DebugLog.log("Testing connectivity:");
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo;
        IabFailure failure;
        // Loading starts only with an active, connected network; a missing manager or missing
        // network counts as no connection.
        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                && activeNetworkInfo.isConnected()) {
            DebugLog.log("Connected to Internet");
            try {
                new VideoLoadThread(loadingRequest, context, vastData, requestListener).start();
                // A started thread returns from here. Only a failure to create or start it, or a
                // missing connection, falls through to notifyLoadFailed.
                return;
            } catch (Exception e) {
                VideoLog.logger.error("VastRequest", e);
                failure = IabFailure.fromException("Exception during creating background thread", e);
            }
        } else {
            DebugLog.log("No Internet connection");
            failure = IabFailure.NO_CONNECTION;
        }
        // Both failure paths report through the request to the same listener the load thread would
        // have received.
        loadingRequest.notifyLoadFailed(failure, requestListener);
    }
}
