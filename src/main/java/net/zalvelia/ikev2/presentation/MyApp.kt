/*
 * Application entry point that starts the app's SDKs in every process it runs in: Firebase, the
 * subscription manager and Apphud with their purchase listeners, Appodeal logging, and AppMetrica
 * tied to the Apphud user id. It then runs the subscription check and registers the notification
 * channel. Only in the main process does it hand Firebase remote config, a new single-thread
 * executor and the default shared preferences to RemoteConfigUtils. The instance is exposed as
 * MyApp.self once onCreate has assigned it.
 */
package net.zalvelia.ikev2.presentation

import android.app.NotificationChannel

import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager

import com.apphud.sdk.Apphud
import com.appodeal.ads.Appodeal
import com.appodeal.ads.utils.Log
import com.obravio.subscriptionmanager.SubscriptionManager

import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import java.util.concurrent.Executors

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.subscription.ApphudListenerImpl
import net.zalvelia.ikev2.domain.subscription.RuPurchaseListenerImpl
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.utils.RemoteConfigUtils

open class MyApp : net.zalvelia.ikev2.presentation.Hilt_MyApp() {
    companion object {
        /**
         * Assigned in onCreate, so reading it before the Application is created throws, being
         * lateinit; only this class can set it.
         */
        lateinit var self: MyApp
            private set
    }

    private fun createNotificationChannel() {
        val name = getString(R.string.notification_channel_name)
        val descriptionText = getString(R.string.notification_channel_desc)

        // The channel uses the fixed id ConnectionStatusChannel, so notifications meant for it
        // must post with that same id; badges are turned off for it.
        val crashesInfoChannel = NotificationChannel(
            "ConnectionStatusChannel",
            name,
            2
        ).apply {
            description = descriptionText
            setShowBadge(false)
        }

        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.createNotificationChannel(crashesInfoChannel)
    }
    /**
     * The main process is named after the package, and any other process of the app has a
     * different name, so this is false there.
     */
    private fun isMainProcess(): Boolean {
        return packageName == getProcessName()
    }
    override fun onCreate() {
        super.onCreate()
        // Runs before anything that looks Firebase components up, including the remote config
        // lookup below.
        FirebaseApp.initializeApp(this)
        self = this
        // Read in every process but used only by the main-process remote config setup below.
        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        SubscriptionManager.init(this)
        SubscriptionManager.setPurchaseListener(RuPurchaseListenerImpl)
        Apphud.start(this, "YOUR_APPHUD_API_KEY")
        Apphud.setListener(ApphudListenerImpl)
        Appodeal.setLogLevel(Log.LogLevel.none)
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, config)
        // Must follow Apphud.start above, since the AppMetrica profile id is taken from the Apphud
        // user id.
        AppMetrica.setUserProfileID(Apphud.userId());
        AppMetrica.enableActivityAutoTracking(this);
        SubscriptionUtils.checkActiveSubscription()
        createNotificationChannel()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote config is only set up in the app's main process
        if (isMainProcess()) {
            val executorService = Executors.newSingleThreadExecutor()
            RemoteConfigUtils.initRemoteConfig(remoteConfig, executorService, sp)
        }
    }
}
