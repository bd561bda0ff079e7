package app.ads

import android.app.Application
import android.content.Context

/**
 * Singleton responsible for initializing SDK dependencies.
 */
object SdkInitializer {

    private val sdkComponents = SdkComponents()

    /**
     * @return true if an application has been stored, false otherwise.
     */
    fun isInitialized(): Boolean = sdkComponents.application != null

    /**
     * Stores the application obtained from the given context.
     * @param context any [Context] from the host application.
     */
    fun initialize(context: Context) {
        val applicationContext = context.applicationContext

        // A failed cast logs an error and leaves isInitialized false. A later call with a usable
        // context can still succeed and replaces any stored application.
        val application = applicationContext as? Application
        if (application == null) {
            AdUtils.logError("Failed to initialize Chartboost SDK. Application is null.", null)
        } else {
            sdkComponents.application = application
        }
    }
}
