package net.zalvelia.ikev2.presentation.ui.connect

import android.os.SystemClock
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import backend.StandInBackend
import com.appodeal.ads.Appodeal
import com.obravio.ramx.AppConfig
import com.obravio.ramx.services.RamXVpnService
import com.obravio.ramx.util.MessageUtil
import com.obravio.subscriptionmanager.SubscriptionManager
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.utils.ConnectionTimer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowVpnService

/** The Connect screen's ads for a user without a subscription, through the Appodeal stand-in. */
class ConnectAdsTest : AppTest() {

    /**
     * The controller is kept, not just the activity, so tests can call pause().resume() as a user
     * coming back.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private val switch get() = v<Switch>(R.id.connectSwitch)
    private val banner get() = v<View>(R.id.appodealBannerView)

    private fun <T : View> v(id: Int): T = activity.findViewById<T>(id)!!

    @Before
    fun userWhoHasConnectedBefore() {
        // Onboarding done with Germany chosen, one connection made before (ads start after it), VPN consent given.
        prefs.edit().putBoolean("welcomeOk", true).putString("Country", "de").putLong("launchCounter", 3).commit()
        ShadowVpnService.setPrepareResult(null)
    }

    @After
    fun adsBackToNormal() {
        // These switches are set on Appodeal itself, not on an instance, so they outlive a test
        // unless put back here. The timer is stopped for the same reason.
        Appodeal.noFill = 0
        Appodeal.callsBack = true
        ConnectionTimer.stopConnectionTimer()
    }

    private fun open() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Either the banner showing or SubscriptionManager reporting an active subscription ends
        // the wait.
        waitUntil { banner.visibility == View.VISIBLE || SubscriptionManager.hasActiveSubscription() }
    }

    /** Lets time pass (the screen takes one tap a second). */
    private fun pass(millis: Long) = (SystemClock.uptimeMillis() + millis).let { end -> waitUntil(60) { SystemClock.uptimeMillis() > end } }

    /**
     * The 1100 ms of uptime let the tap land outside the one-second guard from any earlier tap.
     */
    private fun tapSwitch() {
        pass(1100)
        switch.performClick()
    }

    /** The VPN service reports that it is connected, as it does over its broadcast. */
    private fun connected() {
        // This sends the state message straight to the UI with no VPN service running. waitUntil
        // then pumps the looper until the switch shows checked.
        MessageUtil.sendMsg2UI(app, 31, "")
        waitUntil { switch.isChecked }
    }

    /**
     * Each AppMetrica line containing add_was_watched yields the text between "ad_type=" and the
     * next '}'. For example, "…ad_type=click_disconnect}" gives "click_disconnect".
     */
    private fun watched() = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }
        .filter { "add_was_watched" in it }.map { it.substringAfter("ad_type=").substringBefore('}') }

    /**
     * peek leaves the intent queued, so repeated checks inside waitUntil keep seeing the same
     * started service.
     */
    private fun vpnStarted() = shadowOf(app).peekNextStartedService()?.component?.className == RamXVpnService::class.java.name

    /**
     * This matches any broadcast sent so far with the service action and key MSG_STATE_STOP. A
     * missing key reads as 0.
     */
    private fun stopSent() = shadowOf(app).broadcastIntents.any {
        it.action == AppConfig.BROADCAST_ACTION_SERVICE && it.getIntExtra("key", 0) == AppConfig.MSG_STATE_STOP
    }

    private fun dialogButton(id: Int): View = ShadowDialog.getLatestDialog().findViewById<View>(id)!!

    @Test
    fun connectShowsTheDialogWhoseWatchAdRunsTheRewardedThenConnects() {
        open()
        tapSwitch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The watchAd tap comes only after the dialog's MREC view is visible.
        waitUntil { dialogButton(R.id.appodealMrecView).visibility == View.VISIBLE }
        dialogButton(R.id.watchAd).performClick()
        waitUntil { vpnStarted() }
        assertEquals(listOf("click_connect_rewarded"), watched())
        assertTrue(switch.isChecked && v<View>(R.id.tapToConnectBtn).visibility == View.GONE)
    }

    @Test
    fun theDialogsCloseTurnsTheSwitchOffAndGetPremiumOpensBilling() {
        open()
        tapSwitch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogButton(R.id.closeDialog).performClick()
        // Close has to turn the switch off again before the second tap can reopen the dialog.
        waitUntil { !switch.isChecked }
        tapSwitch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogButton(R.id.getPremium).performClick()
        waitUntil { Navigation.findNavController(activity, R.id.nav_graph).currentDestination?.id == R.id.billingFragment }
        // Neither path may log a watched ad or start the VPN service.
        assertTrue(watched().isEmpty())
        assertNull(shadowOf(app).peekNextStartedService())
    }

    @Test
    fun watchingAnAdForTimeAddsOneDefaultSession() {
        open()
        connected()
        pass(1100)
        v<View>(R.id.addTimeButton).performClick()
        waitUntil { "rewarded_extend_session_time" in watched() }
        // 2 * 60 * 60_000 is 7,200,000 ms, two hours, stored after one rewarded ad.
        assertEquals(2 * 60 * 60_000, prefs.getInt("maxSessionTime", 0))
        // The session's timer (the VPN service starts it) counts the time left from the grown limit.
        ConnectionTimer.startConnectionTimer(app)
        // Two hours reads 02:00:00, so a display starting with 01:59 shows the countdown runs from
        // the grown limit.
        waitUntil { v<TextView>(R.id.timeLeftTimerTV).text.startsWith("01:59") }
    }

    @Test
    fun disconnectShowsTheInterstitialThenDisconnects() {
        open()
        connected()
        tapSwitch()
        waitUntil { stopSent() }
        assertEquals(listOf("click_disconnect"), watched())
        // This stands in for the VPN service's reply to the stop broadcast, after which the
        // tap-to-connect button returns.
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_STATE_STOP_USER, "")
        waitUntil { v<View>(R.id.tapToConnectBtn).visibility == View.VISIBLE }
    }

    @Test
    fun disconnectWithoutAnInterstitialShowsTheRewardedInstead() {
        // This is set before open, so no interstitial is ever filled during this test.
        Appodeal.noFill = Appodeal.INTERSTITIAL
        open()
        connected()
        tapSwitch()
        // The wait for an interstitial ends after Remote Config's AdWaitingTime.
        waitUntil(60) { stopSent() }
        assertEquals(listOf("rewarded_instead_interstitial"), watched())
    }

    @Test
    fun anAdThatNeverCallsBackEndsItsWaitWhenTheUserComesBack() {
        Appodeal.callsBack = false
        open()
        // The check runs two seconds after each resume; the ad starts later than that.
        pass(2000)
        tapSwitch()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        dialogButton(R.id.watchAd).performClick()
        // Three seconds after watchAd, the service has not started and the switch is still on: the
        // app is still waiting on the ad.
        pass(3000)
        assertTrue(!vpnStarted() && switch.isChecked)
        // The ad's screen closes without a word: the user is back on the app.
        controller.pause().resume()
        waitUntil(60) { vpnStarted() }
        // The unanswered ad is logged to Crashlytics with the message "No callback from ad".
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.throwable?.message == "No callback from ad" })
    }

    @Test
    fun aSubscriberSeesNoBannerAndConnectsWithoutAds() {
        open()
        assertEquals(View.VISIBLE, banner.visibility)
        // Paid by card: the status that the main screen's start fetches, checked again when the user comes back.
        StandInBackend.markPaid(DEVICE_ID)
        // The status is fetched here directly, then the resume at the next step has the screen
        // read it again.
        SubscriptionManager.fetchSubscriptionStatus(app)
        waitUntil { SubscriptionManager.hasActiveSubscription() }
        controller.pause().resume()
        waitUntil { banner.visibility != View.VISIBLE }
        tapSwitch()
        waitUntil { vpnStarted() }
        // No ad may be logged and no dialog may be showing when a subscriber connects.
        assertTrue(watched().isEmpty() && ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
