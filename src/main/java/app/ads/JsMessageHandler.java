/*
 * Callback pair for an ad request: one method receives a raw JSON message and the other the
 * request's response.
 */
package app.ads;

import org.json.JSONObject;

import app.response.AdResponse;

public interface JsMessageHandler {
    void onMessage(AdRequest2 adRequest, JSONObject jSONObject);

    void onResult(AdRequest2 adRequest, AdResponse adResponse);
}
