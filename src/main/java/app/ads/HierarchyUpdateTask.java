/*
 * Turns a view-hierarchy JSON object into a string and pushes it to the native bridges whose
 * session ids are in the task's id set. doInBackground produces the string or null, onPostExecute
 * hands it to dispatchResult, and dispatchResult walks the registry's listeners, updates matching
 * bridges and then calls the base class. Type 0 compares against the last hierarchy stored on the
 * shared handler and skips unchanged ones. Any other type always serializes, but skips bridges
 * whose state is already 3.
 */
package app.ads;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

import app.work.MultiTypeHandler;

public final class HierarchyUpdateTask extends BaseTask {

    public final int type;

    public HierarchyUpdateTask(MultiTypeHandler multiTypeHandler, HashSet hashSet, JSONObject jSONObject, long timestamp, int type) {
        super(multiTypeHandler, hashSet, jSONObject, timestamp);
        this.type = type;
    }

    @Override // app.ads.BaseTask
    public final void dispatchResult(String str) {
        int kind = this.type;
        HashSet hashSet = this.ids;
        HierarchyDispatcher hierarchyDispatcher = HierarchyDispatcher.INSTANCE;
        long timestamp = this.timestamp;
        WebViewSessionHolder webViewSessionHolder;
        switch (kind) {
            case 0:
                // A null or empty string, which doInBackground returns for an unchanged hierarchy,
                // sends nothing, but the base dispatchResult below still runs.
                if (!TextUtils.isEmpty(str)) {
                    ObserverRegistry observerRegistry = ObserverRegistry.INSTANCE;
                    // Without a registry instance there are no listeners to update.
                    if (observerRegistry == null) {
                        break;
                    } else {
                        for (Iterator it = Collections.unmodifiableCollection(observerRegistry.listeners).iterator(); it.hasNext(); ) {
                            webViewSessionHolder = (WebViewSessionHolder) it.next();
                            if (hashSet.contains(webViewSessionHolder.sessionId)) {
                                NativeBridge nativeBridge = webViewSessionHolder.bridge;
                                // Bridges that started after this task's timestamp are skipped:
                                // timestamp 1000 reaches a bridge with startTime 900 but not one
                                // with startTime 1200.
                                if (timestamp >= nativeBridge.startTime) {
                                    // Type 0 sets state 2 and sends every time, even when the
                                    // bridge is already in state 2.
                                    nativeBridge.state = 2;
                                    hierarchyDispatcher.updateHierarchy(nativeBridge.getWebView(), "setNativeViewHierarchy", str, nativeBridge.token);
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            default:
                ObserverRegistry observerRegistry2 = ObserverRegistry.INSTANCE;
                if (observerRegistry2 != null) {
                    for (Iterator it2 = Collections.unmodifiableCollection(observerRegistry2.listeners).iterator(); it2.hasNext(); ) {
                        webViewSessionHolder = (WebViewSessionHolder) it2.next();
                        if (hashSet.contains(webViewSessionHolder.sessionId)) {
                            NativeBridge nativeBridge2 = webViewSessionHolder.bridge;
                            if (timestamp >= nativeBridge2.startTime) {
                                int state = nativeBridge2.state;
                                // State is set to 3 before sending, so a later task of this kind
                                // skips the same bridge for as long as its state stays 3.
                                if (state != 3) {
                                    nativeBridge2.state = 3;
                                    hierarchyDispatcher.updateHierarchy(nativeBridge2.getWebView(), "setNativeViewHierarchy", str, nativeBridge2.token);
                                }
                            }
                        }
                    }
                    break;
                }
                break;
        }
        // The base handling runs for both types, whether or not anything was sent.
        super.dispatchResult(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        int kind = this.type;
        MultiTypeHandler multiTypeHandler = this.handler;
        JSONObject jSONObject = this.json;
        // Both outer branches hold the same inner switch on the same value, so only the inner case
        // decides the result.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        String serialized = jSONObject.toString();
                        // Skip the update when the hierarchy did not change since the last one.
                        if (!JsonUtils.jsonEquals(jSONObject, (JSONObject) multiTypeHandler.target)) {
                            // The handler's target keeps the last hierarchy sent, so tasks sharing
                            // a handler compare against each other; target must be a JSONObject or
                            // null for the cast above. The string is built before the comparison
                            // even when it ends up discarded.
                            multiTypeHandler.target = jSONObject;
                            return serialized;
                        }
                        return null;
                    default:
                        return jSONObject.toString();
                }
            default:
                switch (kind) {
                    case 0:
                        String serialized2 = jSONObject.toString();
                        if (!JsonUtils.jsonEquals(jSONObject, (JSONObject) multiTypeHandler.target)) {
                            multiTypeHandler.target = jSONObject;
                            return serialized2;
                        }
                        return null;
                    default:
                        return jSONObject.toString();
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Both cases forward the result to dispatchResult, including the null returned for an
        // unchanged type-0 hierarchy.
        switch (this.type) {
            case 0:
                dispatchResult((String) obj);
                break;
            default:
                dispatchResult((String) obj);
                break;
        }
    }
}
