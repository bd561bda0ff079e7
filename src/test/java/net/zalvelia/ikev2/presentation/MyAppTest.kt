/*
 * Boots the app through AppTest and checks in one test that MyApp's start-up finished. It looks at
 * the notification channel, the Remote Config values, the stored ad flag, the Koin modules, the
 * Apphud paywall and the absence of a subscription. It then checks that MainActivity, on a fresh
 * install, starts WelcomeActivity, whose title and Continue button are shown.
 */
package net.zalvelia.ikev2.presentation

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obravio.subscriptionmanager.data.servicies.PaymentService
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.subscription.ApphudListenerImpl
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyAppTest : AppTest() {

    @Test
    fun firstStartBootsTheAppAndOpensTheWelcomeScreen() {
        // MyApp.onCreate ran whole: its last steps are the channel and the Remote Config setup.
        assertTrue(app is MyApp)
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("ConnectionStatusChannel")
        assertEquals(app.getString(R.string.notification_channel_name), channel.name)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // These are read straight after boot with no wait, so they are the values the start-up
        // setup put in place.
        assertEquals(60L, remoteConfig.getLong("DefaultSessionTime"))
        assertEquals(5000L, remoteConfig.getLong("AdWaitingTime"))
        // The start-up fetch stores the flag once it completes (on its own executor).
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // waitUntil pumps the main looper in 20 ms steps for up to ten seconds. Until the fetch
        // stores the key, getBoolean would return its default, false.
        waitUntil { prefs.contains("appodealAvailable") }
        assertTrue(prefs.getBoolean("appodealAvailable", false))
        // Koin holds the subscription manager's modules; Apphud's "main" paywall came to the app's
        // listener, and nothing is bought.
        assertNotNull(GlobalContext.get().getOrNull<PaymentService>())
        assertEquals("main", ApphudListenerImpl.currentPaywall.value?.identifier)
        assertFalse(SubscriptionUtils.hasActiveSubscription)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric records the started intent instead of launching it. The test then builds
        // WelcomeActivity from that same intent.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        assertEquals("Welcome", welcome.findViewById<TextView>(R.id.welcomeTitle)!!.text)
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.continueButton)!!.visibility)
    }
}
