/*
 * Answers a button on a geolocation permission dialog. It hands the stored callback and origin,
 * together with the clicked dialog and the button code, to one of two static wa_2 methods chosen
 * by mode.
 */
package app.dispatch5;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.wa_2;

public final class GeolocationClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final GeolocationPermissions.Callback callback;

    public final String origin;

    public GeolocationClickListener(GeolocationPermissions.Callback callback, String origin, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        String origin = this.origin;
        GeolocationPermissions.Callback callback = this.callback;
        // Mode 0 calls wa_2.a and every other mode calls wa_2.b, and both receive the same four
        // arguments.
        switch (mode) {
            case 0: {
                wa_2.a(callback, origin, dialog, which);
                break;
            }
            default: {
                wa_2.b(callback, origin, dialog, which);
                break;
            }
        }
    }
}
