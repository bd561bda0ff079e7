/*
 * Answers a button on a JavaScript dialog by passing the stored JsResult, the dialog and the
 * clicked button code to a static wa_2 method: b for mode 0, c for mode 1 and a for any other
 * mode.
 */
package app.dispatch5;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.wa_2;

public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final JsResult result;

    public WebDialogClickListener(JsResult jsResult, int mode) {
        super();
        this.mode = mode;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        JsResult result = this.result;
        switch (mode) {
            case 0: {
                wa_2.b(result, dialog, which);
                break;
            }
            case 1: {
                wa_2.c(result, dialog, which);
                break;
            }
            default: {
                wa_2.a(result, dialog, which);
                break;
            }
        }
    }
}
