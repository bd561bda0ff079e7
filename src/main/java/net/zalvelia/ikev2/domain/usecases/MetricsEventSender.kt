/*
 * Sends app analytics to Firebase Analytics and AppMetrica, and one method also records a
 * Crashlytics non-fatal. Each method is a standalone call: it builds its parameters from its
 * arguments, logs them and returns, with no state kept between calls, so callers may invoke them
 * in any order. Payment data goes to AppMetrica as revenue rather than as a plain event.
 */
package net.zalvelia.ikev2.domain.usecases

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import java.util.Currency
import java.util.Locale
import com.google.firebase.analytics.FirebaseAnalytics
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.presentation.MyApp

/**
 * Most methods report the same event name twice: once to Firebase Analytics with a Bundle, and once
 * through AppMetrica.
 */
object MetricsEventSender {
    /**
     * Looked up on every access rather than cached, so it depends on MyApp.self being ready
     * whenever any method here is called.
     */
    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(MyApp.self)

    fun ruPaymentEvent(price: Int, term: String){
        // AppMetrica Revenue takes micro-units, so a price of 199 becomes 199_000_000; widening to
        // Long before multiplying avoids the Int overflow that would hit at prices above 2147
        // rubles.
        val priceMicros = price.toLong() * 1_000_000
        // Unknown term codes are not rejected; they are reported to both backends under the
        // product name "Error".
        val productName: String = when (term) {
            "M" -> "Month"
            "Y" -> "Year"
            "W" -> "Week"
            else -> "Error"
        }
        val revenue: Revenue = Revenue.newBuilder(priceMicros, Currency.getInstance("RUB"))
            .withProductID(productName )
            .build()
        // Firebase gets the price in whole rubles as a double, e.g. 199.0, not the micros sent to
        // AppMetrica.
        val paramsFirebase = Bundle().apply {
            putString("currency", "RUB")
            putDouble("value", price.toDouble())
            putString("item_id", productName)
        }

        AppMetrica.reportRevenue(revenue)
        analytics.logEvent("purchase", paramsFirebase)
    }
    fun askForPermissionEvent(){
        analytics.logEvent("permission_request_show", Bundle())
        AppMetrica.reportEvent("permission_request_show")
    }
    fun permissionGrantedEvent(){
        analytics.logEvent("permission_granted", Bundle())
        AppMetrica.reportEvent("permission_granted")
    }
    fun permissionDeclinedEvent(){
        analytics.logEvent("permission_declined", Bundle())
        AppMetrica.reportEvent("permission_declined")
    }
    fun countryClickEvent(){
        AppMetrica.reportEvent("country_click")
        analytics.logEvent("country_click", Bundle())
    }
    fun connectionErrorEvent(server: Server?, description: String){
        val paramsFirebase = Bundle().apply {
            putString("country_code", server?.countryCode)
            putString("server", server?.ssConnectionUrl)
            putString("description", description)
        }
        analytics.logEvent("connection_error", paramsFirebase)
        // Here a null server becomes the string "null", while the Bundle above holds real nulls,
        // so the two payloads differ when the server is missing.
        AppMetrica.reportEvent("connection_error", mapOf("country_code" to (server?.countryCode ?: "null"),
            "server" to (server?.ssConnectionUrl ?: "null"), "description" to description))
    }
    /**
     * Both arguments are non-null, so both payloads carry them unchanged without the "null"
     * fallback used elsewhere.
     */
    fun connectionInvokedEvent(countryCode: String, serverUrl: String){
        val paramsFirebase = Bundle().apply {
            putString("country_code", countryCode)
            putString("server", serverUrl)
        }
        analytics.logEvent("connection_invoked", paramsFirebase)
        AppMetrica.reportEvent("connection_invoked", mapOf("country_code" to countryCode, "server" to serverUrl))
    }
    fun connectionClickEvent(){
        analytics.logEvent("connection_click", Bundle())
        AppMetrica.reportEvent("connection_click")
    }
    fun connectionEstablishedEvent(server: Server?){
        val paramsFirebase = Bundle().apply {
            putString("country_code", server?.countryCode)
            putString("server", server?.ssConnectionUrl)
        }
        analytics.logEvent("connection_success", paramsFirebase)
        AppMetrica.reportEvent("connection_success", mapOf("country_code" to (server?.countryCode ?: "null"), "server" to (server?.ssConnectionUrl ?: "null") ))
    }
    fun disconnectedEvent(){
        analytics.logEvent("disconnect_success", Bundle())
        AppMetrica.reportEvent("disconnect_success")
    }
    fun disconnectClickEvent(){
        analytics.logEvent("disconnect_click", Bundle())
        AppMetrica.reportEvent("disconnect_click")
    }
    /**
     * The source is fixed to "top" in both payloads; callers cannot report another entry point.
     */
    fun navigateToServerListEvent(){
        val paramsFirebase = Bundle().apply {
            putString("source", "top")
        }
        AppMetrica.reportEvent("country_list_click", mapOf("source" to "top"))
        analytics.logEvent("country_list_click", paramsFirebase)
    }
    fun addWasWatchedEvent(adType: String){
        val paramsFirebase = Bundle().apply {
            putString("ad_type", adType)
        }
        AppMetrica.reportEvent("add_was_watched", mapOf("ad_type" to adType))
        analytics.logEvent("add_was_watched", paramsFirebase)
    }
    fun watchAdForSessionExtensionEvent(){
        val paramsFirebase = Bundle().apply {
            putString("watchAdPushed", "true")
        }
        analytics.logEvent("watch_ad_for_time", paramsFirebase)
        AppMetrica.reportEvent("watch_ad_for_time", mapOf("watchAdPushed" to "true"))
    }
    /**
     * Shares the connection_error name with connectionErrorEvent, but marks the server fields
     * "NULL" and adds locale and connectivity. The Crashlytics record comes first, so it is kept
     * even if a later step throws.
     */
    fun noConfigReceivedEvent(internetConnectionAvailable: Boolean) {
        FirebaseCrashlytics.getInstance().recordException(Exception("No config received"))
        // Empty if the default locale has no country; a country with no three-letter code throws
        // MissingResourceException, which skips both analytics reports below.
        val country = Locale.getDefault().isO3Country
        val paramsFirebase = Bundle().apply {
            putString("country_code", "NULL")
            putString("server", "NULL")
            putString("device_locale", country)
            putString("internet_connection", internetConnectionAvailable.toString())
        }
        analytics.logEvent("connection_error", paramsFirebase)
        AppMetrica.reportEvent("connection_error", mapOf(
            "country_code" to "NULL",
            "server" to "NULL",
            "device_locale" to country,
            "internet_connection" to internetConnectionAvailable.toString()
        ))
    }
    fun connectionProcessStartedEvent(){
        analytics.logEvent("connection_starting", Bundle())
        AppMetrica.reportEvent("connection_starting")
    }
    fun disconnectProcessStartedEvent(){
        analytics.logEvent("disconnect_starting", Bundle())
        AppMetrica.reportEvent("disconnect_starting")
    }
}
