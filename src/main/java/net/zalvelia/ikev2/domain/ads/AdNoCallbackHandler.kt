/*
 * Posts, on the main thread, a Crashlytics record of a missing ad callback, then runs the supplied
 * callback.
 */
package net.zalvelia.ikev2.domain.ads

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AdNoCallbackHandler(val callback: () -> Unit) {

    fun runCallback() {
        Handler(Looper.getMainLooper()).post {
            FirebaseCrashlytics.getInstance().recordException(Exception("No callback from ad"))
            callback()
        }
    }
}
