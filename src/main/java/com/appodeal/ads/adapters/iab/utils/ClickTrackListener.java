/*
 * Handles the JSON reply of a click-tracking request. A reply whose status is "ok" yields a URL
 * list built from "urls" and "url". Those URLs are tracked through UrlTracker, with success
 * reported to the TrackCallback when tracking is done. Any other reply, an empty list, a JSON
 * error or a tracking error calls onFailure2. The running tracking task is stored on the owning
 * ClickHandler.
 */
package com.appodeal.ads.adapters.iab.utils;

import android.content.Context;

import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener;
import com.appodeal.ads.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClickTrackListener implements UnifiedAdCallbackClickTrackListener {

    public final ClickHandler owner;
    public final TrackCallback callback;
    public final Context context;

    public ClickTrackListener(ClickHandler owner, TrackCallback callback, Context context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onTrackSuccess(JSONObject json) {
        TrackCallback callback = this.callback;
        try {
            // A null reply ends in failure. A missing "status" makes getString throw, and the
            // catch below also reports failure.
            if (json == null || !json.getString("status").equals("ok")) {
                callback.onFailure2();
            } else {
                JSONArray urls = json.has("urls") ? json.getJSONArray("urls") : null;
                if (urls == null) {
                    urls = new JSONArray();
                }
                // Example: {"status":"ok","urls":["a"],"url":"b"} tracks both a and b, while a
                // reply with neither key leaves the list empty and reports failure.
                if (json.has("url")) {
                    urls.put(json.getString("url"));
                }
                ClickHandler owner = this.owner;
                Context context = this.context;
                if (urls.length() > 0) {
                    owner.trackingTask = UrlTracker.trackUrls(context, urls, new CallbackRunnable(callback, 0));
                } else {
                    callback.onFailure2();
                }
            }
        } catch (JSONException e) {
            Log.log(e);
            callback.onFailure2();
        }
    }

    @Override
    public final void onTrackError() {
        this.callback.onFailure2();
    }
}
