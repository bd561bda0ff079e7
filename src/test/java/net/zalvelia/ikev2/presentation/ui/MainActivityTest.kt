package net.zalvelia.ikev2.presentation.ui

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import java.time.Duration
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.presentation.ui.connect.ConnectFragment
import net.zalvelia.ikev2.presentation.ui.connect.ConnectScreenState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVpnService

class MainActivityTest : AppTest() {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Starts the app past onboarding, with the country the onboarding's server step stored (if any). */
    private fun start(country: String?): ActivityController<MainActivity> {
        prefs.edit().putBoolean("welcomeOk", true).putString("Country", country).commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_graph) as NavHostFragment
    private val MainActivity.connect get() = navHost.childFragmentManager.primaryNavigationFragment as ConnectFragment
    private val MainActivity.mainViewModel get() = ViewModelProvider(this)[MainViewModel::class.java]

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(owner: Any, name: String) =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T

    /** The server list MainViewModel's fetch brought, once it has arrived. */
    private fun MainActivity.serverList(): Map<String, List<Server>> {
        val service = field<ServersRemoteServiceImpl>(mainViewModel, "serversRemoteServiceImpl")
        waitUntil { service.serversSharedFlow.replayCache.lastOrNull()?.data != null }
        return service.serversSharedFlow.replayCache.last().data!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.flag() = shadowOf(findViewById<ImageView>(R.id.selectedServerIcon)!!.drawable).createdFromResId

    @Test
    fun withWelcomeOkTheConnectScreenShowsTheOptimalServerDisconnected() {
        // The onboarding's server step stores its first entry, "optimal", unless another is chosen.
        val activity = start("optimal").get()
        assertNull(shadowOf(activity).nextStartedActivity)
        // MainViewModel's broadcast listener reports not-running until the VPN service says otherwise.
        assertEquals(false, activity.mainViewModel.isRunning.value)
        val connect = activity.connect
        // The server a connect would use: the free auto-connect server's copy under "optimal".
        val currentServer = field<CurrentServerServiceImpl>(connect.viewModel, "currentServerServiceImpl")
            .getServer(activity.serverList())
        assertEquals("nl-free-1", currentServer!!.id)

        val view = connect.requireView()
        assertEquals("Optimal location", view.text(R.id.selectedServerText))
        assertEquals(R.drawable.ic_optimal, view.flag())
        assertTrue(connect.viewModel.state.value is ConnectScreenState.Disconnected)
        assertFalse(view.findViewById<Switch>(R.id.connectSwitch)!!.isChecked)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tapToConnectBtn)!!.visibility)
        assertEquals("00:00:00", view.text(R.id.connectionTimer))
    }

    @Test
    fun theShownServerFollowsTheStoredCountryOnEachResume() {
        // An older version's "compass" stands for the optimal location.
        val controller = start("compass")
        val view = controller.get().connect.requireView()
        assertEquals("Optimal location", view.text(R.id.selectedServerText))

        // As the Servers screen stores a choice: the Connect screen shows it when it is back.
        prefs.edit().putString("Country", "de").commit()
        controller.pause().resume()
        assertEquals("Germany", view.text(R.id.selectedServerText))
        assertEquals(R.drawable.ic_de, view.flag())
    }

    @Test
    fun withNoCountryStoredNoServerIsShownAndConnectOpensTheServerList() {
        val activity = start(null).get()
        val connect = activity.connect
        val view = connect.requireView()
        assertEquals("", view.text(R.id.selectedServerText))
        activity.serverList()

        // VPN consent given earlier; taps closer than a second apart are ignored.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.findViewById<Switch>(R.id.connectSwitch)!!.performClick()

        // Runs the main looper task by task and stops once the Servers screen is the destination,
        // before its fragment is made (RecyclerView needs a class the build does not give yet).
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.navHost.navController.currentDestination?.id != R.id.serversFragment) {
            check(System.currentTimeMillis() < deadline) { "the server list did not open" }
            Thread.sleep(5)
            if (looper.isIdle) looper.runToNextTask() else looper.runOneTask()
        }
        assertTrue(connect.viewModel.state.value is ConnectScreenState.Disconnected)
    }

    @Test
    fun theScreensShareOneInstanceOfEachService() {
        val activity = start("optimal").get()
        val main = activity.mainViewModel
        val connect = activity.connect.viewModel
        // Two VpnCommandSenderImpl would lose every command the Connect screen sends.
        for (name in listOf("vpnCommandSender", "serversRemoteServiceImpl", "currentServerServiceImpl", "prefs")) {
            assertSame(name, field<Any>(main, name), field<Any>(connect, name))
        }
    }
}
