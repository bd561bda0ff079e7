package net.zalvelia.ikev2.presentation

import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.apphud.sdk.Apphud
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obravio.subscriptionmanager.data.servicies.PaymentService
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity
import net.zalvelia.ikev2.presentation.utils.RemoteConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MyAppTest : AppTest() {

    @Test
    fun firstStartBootsTheAppAndOpensTheWelcomeScreen() {
        // MyApp.onCreate ran whole: its last steps are the channel and the Remote Config setup.
        assert(app is MyApp)
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("ConnectionStatusChannel")
        assertEquals(app.getString(R.string.notification_channel_name), channel.name)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        assertEquals(60L, remoteConfig.getLong("DefaultSessionTime"))
        assertEquals(5000L, remoteConfig.getLong("AdWaitingTime"))
        waitUntil { RemoteConfigUtils.state.value == RemoteConfigUtils.RemoteConfigState.Loaded }
        assert(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("appodealAvailable", false))
        // Koin holds the subscription manager's modules; nothing is bought.
        assertNotNull(GlobalContext.get().getOrNull<PaymentService>())
        assertFalse(Apphud.hasActiveSubscription())
        assertFalse(SubscriptionUtils.hasActiveSubscription)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component!!.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
        assertEquals("Welcome", welcome.findViewById<TextView>(R.id.welcomeTitle)!!.text)
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.continueButton)!!.visibility)
    }
}
