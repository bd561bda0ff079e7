/*
 * Tests the server list screen, opened from the connect screen's choose-server button, under
 * Robolectric. openServers seeds preferences before MainActivity is built; the launch counter
 * there decides whether users without a subscription see ads. Helpers read the list's attached
 * rows, their titles, and the resource ids that row end icons and the connect screen's flag were
 * created from. Tests pick free and premium countries, fail and recover the config fetch, and
 * check the "Country" stored and the NavController's destination. The last test builds
 * ServerListAdapter directly to check how it reacts when the banner finishes loading after the
 * servers.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.apphud.sdk.Apphud
import com.appodeal.ads.BannerView
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepositoryImpl
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class ServersScreenTest : AppTest() {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity
    /**
     * Resolved on each use, since activity is assigned anew in every test.
     */
    private val nav get() = activity.findNavController(R.id.nav_graph)
    private val list: RecyclerView? get() = activity.findViewById(R.id.seversListView)
    /**
     * The fragment now shown in the nav host; it throws when none is set as primary.
     */
    private val screen get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_graph) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** A person's tap: the screens take no second tap within a second. */
    private fun tap(view: View) {
        // A full second of virtual time is spent first, so the screen's tap guard never drops this
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /** Connect, with the onboarding's default country, then its "choose server" button. */
    private fun openServers(launches: Long = 0) {
        // commit rather than apply, so the values are written before MainActivity reads them.
        prefs.edit().putBoolean("welcomeOk", true).putString("Country", "optimal")
            .putLong("launchCounter", launches).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The connect screen showing "Optimal location" means the stored country has been read.
        waitUntil { text(R.id.selectedServerText) == "Optimal location" }
        tap(activity.findViewById(R.id.chooseServerBtn)!!)
        waitUntil { nav.currentDestination?.id == R.id.serversFragment }
    }

    /**
     * Rows are attached children in layout order, including non-server rows such as the top
     * padding and the banner.
     */
    private fun rows() = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty()

    /**
     * Rows without a title never match; it throws NoSuchElementException if no row has the title.
     */
    private fun row(title: String) = rows().first { it.findViewById<TextView>(R.id.tv_title)?.text == title }

    /** The row's end picture: the arrow, or the lock of a country that needs a subscription. */
    private fun endPic(row: View) = row.findViewById<ImageView>(R.id.tv_price)?.drawable?.let { shadowOf(it).createdFromResId }

    /**
     * mapNotNull drops rows without a title, so padding and banner rows are left out.
     */
    private fun titles() = rows().mapNotNull { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() }

    /**
     * Searches only the current screen's child fragments, so it returns null before the dialog is
     * added.
     */
    private fun dialog(tag: String) = screen.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    private fun backOnConnectShowing(code: String, country: String) {
        // Both checks must hold together: the connect screen is current and shows the chosen
        // country's name.
        waitUntil { nav.currentDestination?.id == R.id.connectFragment && text(R.id.selectedServerText) == country }
        assertEquals(code, prefs.getString("Country", null))
        val flag = activity.findViewById<ImageView>(R.id.selectedServerIcon)!!.drawable
        // The flag must come from the drawable named after the code, for example "nl" gives ic_nl.
        assertEquals(app.resources.getIdentifier("ic_$code", "drawable", app.packageName), shadowOf(flag).createdFromResId)
    }

    @Test
    fun theListShowsTheServersCountriesOptimalFirstAndBackReturnsToConnect() {
        openServers()
        waitUntil { titles().isNotEmpty() }

        assertEquals(listOf("Optimal location", "Germany", "Netherlands", "United States", "United Kingdom"), titles())
        // the current country is ticked; countries with free servers show the arrow, premium-only ones the lock
        assertTrue(row("Optimal location").isSelected)
        // The drawable is compared by the resource id it was created from.
        assertEquals(R.drawable.ic_item_arrow, endPic(row("Germany")))
        assertEquals(R.drawable.ic_item_lock, endPic(row("United States")))

        tap(activity.findViewById(R.id.btn_back)!!)
        waitUntil { nav.currentDestination?.id == R.id.connectFragment }
    }

    @Test
    fun aFreeCountryChosenAfterTheAdsBecomesCurrentAndConnectShowsIt() {
        // After a first connection (launchCounter 1) users without a subscription see ads: the
        // "click_country_list" interstitial before the list, the banner in it, the rewarded video for a country.
        openServers(launches = 1)
        waitUntil { titles().size == 5 }
        // the banner at position 3 (after the top padding, Optimal and Germany), as wide as the list
        val banner = (list!!.getChildAt(3) as ViewGroup).getChildAt(0) as BannerView
        assertEquals(View.VISIBLE, banner.visibility)
        // Equal widths show the banner takes the list's full width.
        assertEquals(list!!.width, banner.width)

        // The tap should lead through the rewarded ad back to the connect screen with Netherlands
        // chosen.
        tap(row("Netherlands"))

        backOnConnectShowing("nl", "Netherlands")
        // both ads were watched to the end, as the app reports them
        val watched = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }.filter { it.startsWith("Event add_was_watched") }
        // The ad type is read from each log message, between "ad_type=" and the next '}'; the
        // order must be interstitial, then rewarded.
        assertEquals(listOf("click_country_list", "click_country_rewarded"), watched.map { it.substringAfter("ad_type=").substringBefore('}') })
    }

    @Test
    fun aPremiumCountryWithoutSubscriptionStartsTheWeekPlanWhichStaysUnpaid() {
        openServers()
        waitUntil { titles().isNotEmpty() }

        tap(row("United States"))
        // the purchase popup of MainDelegate.startPlan, closed by the unpaid answer
        val purchase = activity.getString(R.string.subscription_purchase)
        // The popup must have been shown and then dismissed, so it is among the shown dialogs but
        // no longer showing.
        waitUntil { ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.message)?.text == purchase && !it.isShowing } }

        assertNull(activity.supportFragmentManager.findFragmentByTag("no_such_service"))
        assertEquals(R.id.serversFragment, nav.currentDestination?.id)
        // The user stays on the list, and the stored country remains "optimal".
        assertEquals("optimal", prefs.getString("Country", null))
    }

    @Test
    fun aPremiumCountryBecomesCurrentOnceTheWeekPlanIsBought() {
        openServers()
        waitUntil { titles().isNotEmpty() }
        // Set before the tap so the plan purchase succeeds.
        Apphud.purchasesSucceed = true

        tap(row("United States"))
        // the plan bought, the list comes again without locks
        waitUntil { rows().none { endPic(it) == R.drawable.ic_item_lock } }
        // The first tap bought the plan; this second tap picks the country.
        tap(row("United States"))

        backOnConnectShowing("us", "United States")
    }

    @Test
    fun aFailedLoadShowsTheErrorDialogWhoseRefreshShowsTheListOnceTheServerAnswers() {
        StandInBackend.configFails = true
        openServers()
        waitUntil { dialog("serverErrorDialog")?.dialog?.isShowing == true }
        val error = dialog("serverErrorDialog")!!.requireView()
        assertEquals(activity.getString(R.string.weak_or_no_connection_to_our_servers_please_check_your_internet),
            error.findViewById<TextView>(R.id.message)!!.text)

        StandInBackend.configFails = false
        val states = mutableListOf<ServersState?>()
        (screen as ServersFragment).viewModel.state.drop(1).onEach { states += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        tap(error.findViewById(R.id.right_btn)!!)

        waitUntil { titles().size == 5 }
        // the flow's replay of the failed (empty) answer is no answer: Refresh waits for the server's
        assertEquals(listOf(ServersState.LoadingServersDialogShowing::class, ServersState.Loaded::class), states.map { it!!::class })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One more second lets the loading dialog close, so no dialog is left showing.
        assertFalse(screen.childFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true })
    }

    @Test
    fun theTabListTakesInTheBannerRowWhenTheBannerLoadsAfterTheServers() {
        // A launch counter of 1 makes the adapter allow a banner row.
        prefs.edit().putLong("launchCounter", 1).commit()
        // A plain ComponentActivity fills the adapter's three owner parameters.
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The banner starts unloaded, so the servers arrive first.
        AppodealUtils.bannerIsLoaded.value = false
        val adapter = net.zalvelia.ikev2.presentation.ui.servers.tab.ServerListAdapter(
            owner, owner, owner, prefs, CurrentServerServiceImpl(CurrentServerRepositoryImpl()))
        var refreshes = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // onChanged counts full data refreshes only, not item-level changes.
            override fun onChanged() { refreshes++ }
        })
        // Three countries with one server each.
        adapter.servers = listOf("optimal", "de", "nl").associateWith { listOf(Server(it, "", true, it, "", false)) }

        AppodealUtils.bannerIsLoaded.value = true

        assertEquals(6, adapter.itemCount)
        // Exactly one full refresh across setting the servers and the banner load.
        assertEquals(1, refreshes)
    }
}
