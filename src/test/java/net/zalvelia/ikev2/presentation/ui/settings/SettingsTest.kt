/*
 * Robolectric tests of the Settings screen, using app, waitUntil and DEVICE_ID from AppTest.
 * Before each test the onboarding flag is stored, MainActivity is brought up, and Settings is
 * opened from Connect. The helpers click, idle, view and destination then tap views and read the
 * current navigation destination. One test walks each row to its screen and back. The other adds
 * fake apps to the shadow package manager one at a time, so the share, email and rate intents are
 * checked both with and without an app that answers them.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AppTest() {

    private lateinit var activity: Activity

    /** MainActivity past onboarding; Connect's Settings button opens Settings. */
    @Before
    fun openSettings() {
        // commit writes synchronously, so the flag is stored before the activity below is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcomeOk", true).commit()
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.settingsBtn, 1100)
        assertEquals(R.id.settingsFragment, destination())
    }

    /** Taps a view (after a pause longer than Connect's one-second tap guard), then lets the app answer. */
    private fun click(id: Int, pause: Long = 0) {
        idle(pause)
        view<View>(id).performClick()
        idle(300)
    }

    /**
     * Each check adds 20 to t and passes once t exceeds ms, so idle(300) takes 16 checks and
     * idle(1100) takes 56.
     */
    private fun idle(ms: Long) { var t = 0L; waitUntil { t += 20; t > ms } }

    /**
     * The !! makes a missing id fail the test at once instead of returning null.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    /**
     * Gives null when the controller has no current destination.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.nav_graph).currentDestination?.id

    private fun back(id: Int) {
        click(id)
        assertEquals(R.id.settingsFragment, destination())
    }

    @Test
    fun eachRowOpensItsScreen() {
        assertTrue(view<View>(R.id.premiumBanner).isShown)
        click(R.id.premiumBanner)
        assertEquals(R.id.billingFragment, destination())
        back(R.id.closeBilling)

        click(R.id.subDetails)
        assertEquals("Inactive", view<TextView>(R.id.sub_status_value).text)
        assertEquals(DEVICE_ID, view<TextView>(R.id.device_id_value).text)
        back(R.id.subDetailsBack)

        click(R.id.privacyPolicyBtn)
        val page = shadowOf(view<WebView>(R.id.privacyAndPolicyWebView)).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_policy.html", page)
        // lastLoadedUrl only records the URL handed to the WebView, so this separate check
        // confirms the asset is packaged.
        assertTrue(app.assets.list("")!!.contains("privacy_policy.html"))
        back(R.id.privacyBackBtn)

        click(R.id.restorePurchasesBtn)
        assertEquals("Sorry, you have no active subscription", ShadowToast.getTextOfLatestToast())

        click(R.id.settingsBackBtn)
        // Leaving Settings is waited on, not asserted right after click's 300 ms idle.
        waitUntil { destination() == R.id.connectFragment }
    }

    /** An app on this device that answers [filter]. */
    private fun install(pkg: String, filter: IntentFilter) {
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        // Implicit startActivity only matches filters with CATEGORY_DEFAULT, so it is added to
        // every filter.
        shadowOf(app.packageManager).addIntentFilterForActivity(component, filter.apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    private fun filter(action: String, scheme: String) = IntentFilter(action).apply { addDataScheme(scheme) }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start, or null
     * if there is none.
     */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun rateShareAndEmailRowsStartTheirIntents() {
        click(R.id.shareAppBtn)
        assertNull(started()) // nothing on the device shares text
        install("org.share", IntentFilter(Intent.ACTION_SEND, "text/plain"))
        click(R.id.shareAppBtn)
        val share = started()!!
        // The send intent goes out wrapped in a chooser, and the Play link travels in the inner
        // intent's EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(app.getString(R.string.gplay_link),
            share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))

        click(R.id.emailUsBtn)
        assertEquals("No email app available", ShadowToast.getTextOfLatestToast())
        install("org.mail", filter(Intent.ACTION_SENDTO, "mailto"))
        click(R.id.emailUsBtn)
        assertArrayEquals(arrayOf(app.getString(R.string.support_email)), started()!!.getStringArrayExtra(Intent.EXTRA_EMAIL))

        // Without the Play Store the listing opens in a browser; with it, in the store.
        shadowOf(app).checkActivities(true)
        // Once checkActivities is on, starting an intent nothing answers throws, so the browser is
        // installed before the first rate tap.
        install("org.browser", filter(Intent.ACTION_VIEW, "https"))
        click(R.id.rateAppBtn)
        assertEquals("https://play.google.com/store/apps/details?id=net.zalvelia.ikev2", started()!!.dataString)
        install("com.android.vending", filter(Intent.ACTION_VIEW, "market"))
        click(R.id.rateAppBtn)
        val market = started()!!
        assertEquals("market://details?id=net.zalvelia.ikev2", market.dataString)
        // The store intent is pinned to the store package, not left to any app that handles market
        // links.
        assertEquals("com.android.vending", market.`package`)
    }
}
