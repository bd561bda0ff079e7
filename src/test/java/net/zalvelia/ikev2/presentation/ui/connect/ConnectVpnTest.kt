package net.zalvelia.ikev2.presentation.ui.connect

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import backend.StandInBackend
import com.obravio.ramx.ServiceManager
import com.obravio.ramx.services.RamXVpnService
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/** Connect and disconnect from the Connect screen through the ramx VPN service and the stand-in core. */
@Config(shadows = [ConnectVpnTest.ShadowVpnBuilder::class])
class ConnectVpnTest : AppTest() {

    /** The device's part of VpnService.Builder (Robolectric has none): a tunnel file, as a device would give. */
    @Implements(VpnService.Builder::class)
    class ShadowVpnBuilder {
        @RealObject
        lateinit var builder: VpnService.Builder

        @Implementation
        fun addAddress(address: String, prefixLength: Int) = builder

        @Implementation
        fun addRoute(address: String, prefixLength: Int) = builder

        @Implementation
        fun addDnsServer(address: String) = builder

        @Implementation
        fun addDisallowedApplication(packageName: String) = builder

        @Implementation
        fun establish(): ParcelFileDescriptor = Tunnel()
    }

    /** Its close is the device's (a real close needs java.io opened to Robolectric on Java 17). */
    class Tunnel : ParcelFileDescriptor(open(File.createTempFile("tun", null), MODE_READ_WRITE)) {
        override fun close() {}
    }

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity
    private val fragment
        get() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ConnectFragment>().single()

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
    private fun status() = text(R.id.connectionText)
    private fun events() = StandInBackend.events.map { JSONObject(it) }
    private fun notificationText() = shadowOf(app.getSystemService(NotificationManager::class.java))
        .getNotification(76)?.extras?.getString("android.text")

    @After
    fun stopCore() = ServiceManager.v2rayPoint.stopLoop()

    /** Connect screen (onboarding chose Germany; Remote Config [ads]): tap to connect, consent, the service. */
    private fun connect(ads: Boolean = true) {
        prefs.edit().putBoolean("welcomeOk", true).putString("Country", "de").commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { text(R.id.selectedServerText).isNotEmpty() && prefs.contains("appodealAvailable") }
        prefs.edit().putBoolean("appodealAvailable", ads).commit()
        tap(R.id.tapToConnectButton)
        // the VPN consent dialog, accepted
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null)
        waitUntil { status().startsWith(activity.getString(R.string.connecting, "")) }
        // the host's part: Robolectric starts no service by itself
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        Robolectric.buildService(RamXVpnService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
    }

    /** A tap a while after the last one (the screen ignores taps within a second of each other). */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(id)!!.performClick()
    }

    /** Every state the screen is given from now on. */
    private fun states() = mutableListOf<ConnectScreenState?>().also { list ->
        fragment.lifecycleScope.launch(Dispatchers.Unconfined) { fragment.viewModel.state.collect { list += it } }
    }

    private fun waitConnected() = waitUntil { status() == activity.getString(R.string.connected) }

    private fun waitDisconnected() = waitUntil {
        activity.findViewById<View>(R.id.tapToConnectBtn)!!.visibility == View.VISIBLE && !ServiceManager.v2rayPoint.isRunning
    }

    /** Time from the connect attempt to its result: no clock time, and no longer than the test has run. */
    private fun assertAttemptTime(event: JSONObject, testStart: Long) =
        assertTrue(event.getLong("connection_time_ms") in 0..System.currentTimeMillis() - testStart)

    @Test
    fun connectShowsConnectedWithTheTimerTheNotificationAndAnEvent() {
        val start = System.currentTimeMillis()
        connect()
        waitConnected()
        val shown = text(R.id.connectionTimer)
        waitUntil { text(R.id.connectionTimer) != shown }
        waitUntil { notificationText() == activity.getString(R.string.notification_vpn_is_connected) }
        val nm = app.getSystemService(NotificationManager::class.java)
        assertEquals("ConnectionStatusChannel", shadowOf(nm).getNotification(76).channelId)
        waitUntil { events().isNotEmpty() }
        val event = events().single()
        // the user's address is what UserIpChecker got from the backend when the screen opened
        assertEquals(listOf("ok", "connect", "localhost", "de-free-1", "127.0.0.1"),
            listOf("status", "description", "server_ip", "server_name", "ip").map { event.getString(it) })
        assertAttemptTime(event, start)
    }

    @Test
    fun disconnectShowsDisconnectedAndPostsNoConnectionEvent() {
        connect(ads = false)
        waitConnected()
        waitUntil { events().isNotEmpty() }
        val states = states()
        tap(R.id.connectSwitch)
        waitDisconnected()
        assertFalse(states.any { it is ConnectScreenState.ShowingReviewPopup })
        waitUntil { notificationText() == activity.getString(R.string.notification_vpn_is_disconnected) }
        assertEquals(listOf("connect"), events().map { it.getString("description") })
    }

    @Test
    fun revokingTheVpnStopsTheCoreAndShowsDisconnected() {
        connect(ads = false)
        waitConnected()
        // the system takes the VPN away: revoked in settings, or another VPN started
        (ServiceManager.serviceControl!!.get() as RamXVpnService).onRevoke()
        waitDisconnected()
    }

    @Test
    fun aReconnectWithinASecondOfTheDisconnectStaysConnected() {
        connect(ads = false)
        waitConnected()
        // the service's messages: disconnected by the user (40), then connected again (31)
        for (code in listOf(40, 31)) {
            app.sendBroadcast(Intent("com.obravio.ramx.action.activity").setPackage(app.packageName).putExtra("key", code))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(fragment.viewModel.state.value is ConnectScreenState.Connected)
    }

    @Test
    fun aSavedCountryWithoutServersGivesNoServerToConnect() {
        prefs.edit().putString("Country", "de").commit()
        assertNull(Server.getDraft(mapOf("de" to emptyList())))
    }

    @Test
    fun reopeningTheAppWhileConnectedShowsConnected() {
        connect()
        waitConnected()
        // the service answers the new screen's question (code 1) with "running" (11)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitConnected()
    }

    @Test
    fun aLinkTheParserRejectsShowsTheConnectionError() {
        val start = System.currentTimeMillis()
        StandInBackend.configFile = "servers-bad-link.json"
        connect()
        waitUntil { status() == activity.getString(R.string.connection_error) }
        assertFalse(ServiceManager.v2rayPoint.isRunning)
        waitUntil { events().isNotEmpty() }
        assertEquals(listOf("error", "Wrong format"), listOf("status", "description").map { events()[0].getString(it) })
        assertAttemptTime(events()[0], start)
    }

    @Test
    fun aFailedConnectionCheckShowsTheConnectionError() {
        ServiceManager.connectionCheckUrl = "http://localhost:${StandInBackend.PORT}/no-such-page"
        connect()
        waitUntil { status() == activity.getString(R.string.connection_error) }
        waitUntil { events().isNotEmpty() }
        assertEquals("Remote Declined", events()[0].getString("description"))
    }

    @Test
    fun theSessionLimitDisconnectsByItselfAndResetsToTheRemoteConfigTime() {
        connect()
        // what is left of the session, as the add-time rewards store it
        prefs.edit().putInt("maxSessionTime", 3000).commit()
        waitConnected()
        waitDisconnected()
        assertEquals(60 * 60 * 1000, prefs.getInt("maxSessionTime", 0))
    }

    @Test
    fun theTenthLaunchAsksForAReviewThenDisconnects() {
        prefs.edit().putLong("launchCounter", 9).commit()
        connect(ads = false)
        waitConnected()
        val states = states()
        tap(R.id.connectSwitch)
        // no Play Store here: the real review library fails the request and the disconnect goes on
        waitDisconnected()
        assertTrue(states.any { it is ConnectScreenState.ShowingReviewPopup })
    }
}
