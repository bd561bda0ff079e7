/*
 * Holds the fixed state of one bridge session: the ad context, web view, reference id and owner,
 * plus the verification resources copied from the given list. The label and token fields are
 * always null after construction.
 */
package app.ads;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import app.work.AdContext;

public final class BridgeSession {
    public final AdContext context;
    public final ArrayList entries;
    public final HashMap entriesById;
    public final String label;
    public final BridgeOwner owner;
    public final String referenceId;
    public final String token;
    public final WebView webView;

    public BridgeSession(AdContext adContext, WebView webView, String str, ArrayList list, BridgeOwner bridgeOwner) {
        this.entries = new ArrayList();
        this.entriesById = new HashMap();
        this.context = adContext;
        this.webView = webView;
        this.referenceId = str;
        this.owner = bridgeOwner;
        // A null list leaves both collections empty rather than failing.
        if (list != null) {
            this.entries.addAll(list);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each resource gets a fresh random UUID key, so a resource that appears twice in
                // the list is stored under two keys, and the keys differ in every session.
                this.entriesById.put(UUID.randomUUID().toString(), (VerificationResource) it.next());
            }
        }
        this.label = null;
        this.token = null;
    }
}
