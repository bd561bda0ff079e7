// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics). The served SDK cannot run here:
// it rejects the API key that the app passes ("YOUR_APPMETRICA_API_KEY": ValidationException on
// activate) and it reports to AppMetrica's servers. Activation and the reports go to the log.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context
import android.util.Log

object AppMetrica {
    private const val TAG = "AppMetrica"

    @Volatile
    private var config: AppMetricaConfig? = null

    @Volatile
    private var userProfileId: String? = null

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
        Log.i(TAG, "Activated for ${context.packageName}")
    }

    @JvmStatic
    fun setUserProfileID(userProfileID: String?) {
        userProfileId = userProfileID
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        Log.i(TAG, "Activity auto tracking enabled for ${application.packageName}")
    }

    @JvmStatic
    fun reportEvent(eventName: String) = report(eventName, null)

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) = report(eventName, attributes)

    @JvmStatic
    fun reportRevenue(revenue: Revenue) =
        report("revenue", mapOf("price_micros" to revenue.priceMicros, "currency" to revenue.currency.currencyCode,
            "product_id" to revenue.productID))

    private fun report(eventName: String, attributes: Map<String, Any?>?) {
        Log.i(TAG, "Event $eventName $attributes (user $userProfileId, activated ${config != null})")
    }
}
