package net.zalvelia.ikev2.presentation.ui.connect

import android.Manifest
import android.app.NotificationManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import android.widget.TextView
import java.io.File
import androidx.preference.PreferenceManager
import backend.StandInBackend
import com.obravio.ramx.services.RamXVpnService
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Config(shadows = [ConnectVpnTest.ShadowVpnBuilder::class])
class ConnectVpnTest : AppTest() {

    /** The device's part of VpnService.Builder: a tunnel file that the service gets as a device would give it. */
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
        fun establish(): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_WRITE)
    }


    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** The Connect screen, with the server list from the stand-in backend shown. */
    private fun openConnectScreen() {
        prefs.edit().putBoolean("welcomeOk", true).putString("Country", "de").commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { text(R.id.selectedServerText).isNotEmpty() }
    }

    /** The host's part: Robolectric starts no service by itself. */
    private fun followService() {
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(RamXVpnService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun connectShowsConnectingThenConnectedWithTimerNotificationAndEvent() {
        openConnectScreen()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(R.id.tapToConnectButton)!!.performClick()
        // the VPN consent dialog, accepted
        val consent = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consent.intent, android.app.Activity.RESULT_OK, null)
        waitUntil { text(R.id.connectionText).startsWith(activity.getString(R.string.connecting, "")) }
        waitUntil { shadowOf(app).peekNextStartedService() != null }
        followService()
        val frag = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first() as ConnectFragment
        repeat(40) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        println("state " + frag.viewModel.state.value + " text=" + text(R.id.connectionText) + " " + com.obravio.ramx.ServiceManager.v2rayPoint.isRunning)
        println(org.robolectric.shadows.ShadowLog.getLogs().filter { it.tag.contains("ikev2") || it.type >= 5 }.joinToString("\n") { it.tag + ": " + it.msg + " " + it.throwable })
        waitUntil { text(R.id.connectionText) == activity.getString(R.string.connected) }
        val start = text(R.id.connectionTimer)
        waitUntil { text(R.id.connectionTimer) != start }
        waitUntil { StandInBackend.events.isNotEmpty() }
        println(StandInBackend.events)
        val nm = app.getSystemService(NotificationManager::class.java)
        waitUntil { shadowOf(nm).getNotification(76) != null }
        assertEquals("ConnectionStatusChannel", shadowOf(nm).getNotification(76).channelId)
    }
}
