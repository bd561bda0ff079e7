/*
 * Contract for turning a view into a JSON description, and for reporting a view's info into a
 * given JSON object under a config, with flags for recursion and detail.
 */
package app.ads;

import android.view.View;

import org.json.JSONObject;

public interface ViewInfoProvider {
    JSONObject getViewInfo(View view);

    void reportViewInfo(View view, JSONObject jSONObject, SConfig config, boolean recursive, boolean fullDetail);
}
