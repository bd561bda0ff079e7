/*
 * Wraps a deferred call that passes a stored WebView to the static a2_2.a when mode is 0, or to
 * OMWebViewViewabilityTracker.b otherwise.
 */
package app.dispatch5;

import android.webkit.WebView;

import com.inmobi.media.a2_2;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;

public final class WebViewRunnable implements Runnable {
    public final int mode;

    /**
     * Held by a strong reference, so a pending instance keeps the WebView reachable until it runs
     * or is dropped.
     */
    public final WebView view;

    public WebViewRunnable(WebView webView, int mode) {
        super();
        this.mode = mode;
        this.view = webView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        WebView view = this.view;
        switch (mode) {
            case 0: {
                a2_2.a(view);
                break;
            }
            default: {
                OMWebViewViewabilityTracker.b(view);
                break;
            }
        }
    }
}
