package net.zalvelia.ikev2.presentation.ui.billing

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import backend.StandInBackend
import com.apphud.sdk.Apphud
import com.obravio.subscriptionmanager.ui.ManagerActivity
import com.obravio.subscriptionmanager.ui.ProgressDialog
import java.text.DateFormat
import java.util.Date
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class BillingTest : AppTest() {

    /**
     * Only openBilling sets this, and every helper reads it, so each test must call openBilling
     * first or the lateinit access throws.
     */
    private lateinit var activity: Activity

    /** MainActivity past onboarding (and, with [launches], after connecting that often); Connect's Premium button opens Billing. */
    private fun openBilling(launches: Long = 0) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcomeOk", true)
            .putLong("launchCounter", launches).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 1100 ms is past the one-second tap guard. The banner must be shown exactly when launches
        // > 0: it is hidden with 0 and shown with 1.
        idle(1100)
        assertEquals(launches > 0, view<View>(R.id.appodealBannerView).isShown)
        click(R.id.billing_btn)
        assertEquals(R.id.billingFragment, destination())
    }

    /** Taps a view (after a pause longer than Connect's one-second tap guard), then lets the app answer. */
    private fun click(id: Int, pause: Long = 0) {
        idle(pause)
        view<View>(id).performClick()
        idle(300)
    }

    /**
     * Time is counted in waitUntil's polls, not by a clock: each check adds 20 to t. idle(300)
     * checks 16 times (t reaches 320) and sleeps 15 times, about 300 ms. idle(0) returns at once,
     * because the first check already sees 20 > 0.
     */
    private fun idle(ms: Long) { var t = 0L; waitUntil { t += 20; t > ms } }

    private fun destination() = Navigation.findNavController(activity, R.id.nav_graph).currentDestination?.id

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    private fun text(parent: Int, id: Int) = view<View>(parent).findViewById<TextView>(id)!!.text.toString()

    @Test
    fun billingShowsTheThreeOffersWithPricesSavingAndTrialsAndCloses() {
        openBilling()

        assertEquals("Save 74%", text(R.id.subYear, R.id.offer_subtitle))
        assertEquals("7-day free trial", text(R.id.subYear, R.id.offer_price))
        assertEquals("then $39.99 per year", text(R.id.subYear, R.id.offer_subprice))
        assertEquals("3-day free trial", text(R.id.subMonth, R.id.offer_price))
        assertEquals(" $7.99 per month", text(R.id.subMonth, R.id.offer_subprice))
        assertEquals("$2.99", text(R.id.sub_week, R.id.offer_price))
        assertEquals("per week", text(R.id.sub_week, R.id.offer_subprice))
        // From the main screen the year plan is chosen, and it has a trial.
        assertTrue(view<View>(R.id.subYear).isSelected)
        assertEquals("Try for free", view<TextView>(R.id.btnGetPremium).text)

        click(R.id.closeBilling)
        waitUntil { destination() == R.id.connectFragment }
        assertEquals(listOf("shown:main", "closed:main"), Apphud.paywallEvents)
    }

    @Test
    fun buyingTheWeekPlanEndsUnpaidAndPremiumStaysOff() {
        openBilling()
        click(R.id.sub_week)
        assertEquals("Get premium now", view<TextView>(R.id.btnGetPremium).text)

        click(R.id.btnGetPremium)

        // The purchase popup came and went; the paywall stays, premium stays off.
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Subscription purchase…", popup.findViewById<TextView>(R.id.message)!!.text)
        assertFalse(popup.isShowing)
        assertEquals(R.id.billingFragment, destination())
        assertFalse(SubscriptionUtils.hasActiveSubscription)
    }

    @Test
    fun aPurchaseThatSucceedsTurnsPremiumOnAdsOffAndDetailsShowValidTill() {
        openBilling(launches = 1) // the bottom banner shows
        // This is set after Billing opened with the year plan selected by default, so the tap
        // below buys that plan.
        Apphud.purchasesSucceed = true

        click(R.id.btnGetPremium)

        waitUntil { destination() == R.id.connectFragment }
        assertTrue(SubscriptionUtils.hasActiveSubscription)
        for (id in listOf(R.id.billing_btn, R.id.watchAdForTimeLayout, R.id.appodealBannerView)) {
            assertFalse(view<View>(id).isShown)
        }
        // The 1100 ms pause puts this tap outside Connect's one-second tap guard.
        click(R.id.settingsBtn, 1100)
        assertFalse(view<View>(R.id.premiumBanner).isShown)
        click(R.id.restorePurchasesBtn)
        assertEquals("The subscription has been restored", ShadowToast.getTextOfLatestToast())
        click(R.id.subDetails)
        // The expected date uses the default locale's MEDIUM format of ApphudUtils' expiry time,
        // so it follows the test machine's locale.
        val till = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(ApphudUtils.getSubscriptionExpirationTime()!!))
        assertEquals("Valid till $till", view<TextView>(R.id.sub_status_value).text)
    }

    @Test
    fun restoreWithNothingBoughtSaysSoAndOfflineSaysThereIsNoConnection() {
        openBilling()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // The real network info is saved, then cleared so the first restore tap sees no
        // connection. It is put back before the second tap.
        connectivity.setActiveNetworkInfo(null)

        click(R.id.restorePurchasesTV)
        assertEquals("You have no active internet connection", ShadowToast.getTextOfLatestToast())

        connectivity.setActiveNetworkInfo(network)
        click(R.id.restorePurchasesTV)
        assertEquals("Sorry, you have no active subscription", ShadowToast.getTextOfLatestToast())
        assertTrue(view<View>(R.id.restorePurchasesTV).isEnabled)
        assertFalse(SubscriptionUtils.hasActiveSubscription)
    }

    @Test
    fun buyingTheYearPlanInRublesHandsTheWholeRublePriceToTheCardPayment() {
        // This runs before openBilling, so the offers Billing shows come from the ruble product
        // file.
        Apphud.serveProducts("products-rub.json")
        openBilling()
        click(R.id.subYear)

        click(R.id.btnGetPremium)

        // Robolectric only recorded the started intent. Building ManagerActivity from it brings up
        // the email dialog read next.
        Robolectric.buildActivity(ManagerActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val email = ShadowDialog.getLatestDialog()
        email.findViewById<EditText>(R.id.emailInput)!!.setText("user@example.com")
        email.findViewById<View>(R.id.submitEmail)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        WorkManager.getInstance(app).cancelAllWork()
        val sent = JSONObject(StandInBackend.payments.single())
        // The year price goes out as the integer 2990 with term "Y".
        assertEquals(listOf(2990, "Y"), listOf(sent.getInt("price"), sent.getString("term")))
    }
}
