/*
 * One web view client whose behaviour is chosen by the type given at construction. Every callback
 * reads type first and casts target to the class that type expects, so a mismatched target throws
 * ClassCastException. Type 0 wraps a native bridge, and a renderer crash disposes that bridge's
 * session. Any other type wraps a view object whose held layout is removed when the renderer dies.
 * Only type 1 also changes page-finished and navigation handling: pages become transparent, and
 * link clicks are reported only for web views that first saw a user gesture.
 */
package app.ads;

import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.state.flow.DisposedBridgeSession;
import app.support.Logger;
import app.view.ViewUtils;

public final class BridgeWebViewClient extends WebViewClient {
    public final int type;
    public final Object target;

    public BridgeWebViewClient(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
        int kind = this.type;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + webView);
                NativeBridge nativeBridge = (NativeBridgeImpl) obj;
                // The session is replaced only when the crashed web view is the bridge's own; a
                // crash in any other web view is logged and that view destroyed without touching
                // the session.
                if (nativeBridge.getWebView() == webView) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridge.session = new DisposedBridgeSession(null);
                }
                // Returning true tells WebView the app handled the renderer loss, which requires
                // that this web view is destroyed and never used again.
                webView.destroy();
                return true;
            default:
                com.explorestack.iab.vast.activity.q_2 vastView = (com.explorestack.iab.vast.activity.q_2) obj;
                int ignored = com.explorestack.iab.vast.activity.q_2.h0;
                FrameLayout frameLayout = vastView.p;
                // The layout is detached and the field cleared, so a second crash sees null and
                // does nothing more.
                if (frameLayout != null) {
                    ViewUtils.removeFromParent(frameLayout);
                    vastView.p = null;
                }
                return true;
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        int kind = this.type;
        switch (kind) {
            case 1:
                // Colour 0 is fully transparent, and layer type 1 is the software layer type.
                webView.setBackgroundColor(0);
                webView.setLayerType(1, null);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int kind = this.type;
        switch (kind) {
            case 1:
                // Only navigations that carry a user gesture add the web view to the collection
                // that allows click reports; the request is then passed to the string overload,
                // which makes the decision.
                if (webResourceRequest.hasGesture()) {
                    ((com.explorestack.iab.vast.activity.q_2) this.target).M.add(webView);
                }
                return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        int kind = this.type;
        switch (kind) {
            case 1:
                com.explorestack.iab.vast.activity.q_2 vastView = (com.explorestack.iab.vast.activity.q_2) this.target;
                // Only clicks on views that received a user gesture are reported.
                if (vastView.M.contains(webView)) {
                    Object[] args = new Object[0];
                    Logger.log(vastView.b, "banner clicked", args);
                    com.explorestack.iab.vast.activity.q_2.d(vastView, vastView.q, str);
                }
                // Type 1 returns true for every URL, so the web view itself never navigates,
                // whether or not a click was reported.
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }
    }
}
