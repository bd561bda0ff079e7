/*
 * Runs the first-start onboarding under Robolectric, from MainActivity through WelcomeActivity's
 * navigation graph: welcome, connection types, server selection, personalizing, billing and back
 * to MainActivity. Robolectric only records the activities a screen starts, so each test reads
 * that intent and builds the next activity from it. Helpers find the resumed screen, the attached
 * list rows and the filled progress bars, and each step waits with waitUntil for the state it
 * needs. Tests share the default SharedPreferences, checking the "Country" and "welcomeOk" values
 * the flow writes, and switch StandInBackend.configFails to make the server list fetch fail or
 * succeed.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import java.time.Duration
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.ui.billing.BillingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class OnboardingTest : AppTest() {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** A first start: MainActivity opens WelcomeActivity, which is followed as the app starts it. */
    private fun firstStart(): ActivityController<WelcomeActivity> {
        // The assertion proves MainActivity went straight to onboarding; building WelcomeActivity
        // from that same intent keeps any extras it carries.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        // The controller is returned, not the activity, so a test can pause and resume it later.
        return Robolectric.buildActivity(WelcomeActivity::class.java, next).setup()
    }

    /** The onboarding screen shown, once its view is up. */
    private fun WelcomeActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.nav_graph_onboarding) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }

    /**
     * The double bang makes a missing view fail at once instead of surfacing later as a null.
     */
    private fun WelcomeActivity.view(id: Int): View = findViewById<View>(id)!!

    /**
     * Only rows attached to the RecyclerView count; with no RecyclerView the list is empty, so
     * size checks simply keep waiting.
     */
    private fun WelcomeActivity.rows() =
        findViewById<RecyclerView>(R.id.onboardingRecycler)?.children?.toList().orEmpty()

    private fun View.title() = findViewById<TextView>(R.id.tv_title)!!.text.toString()

    private fun View.checked() = findViewById<CheckBox>(R.id.img_check)!!.isChecked

    /** Bars of OnboardingProgressView not dimmed to 10 % (alpha 25) as the steps still to come are. */
    private fun WelcomeActivity.filledSteps() =
        (view(R.id.stepProgress) as ViewGroup).children.count { (it as ProgressStep).fillPaint.alpha != 25 }

    /**
     * Waiting for all four rows lets callers index rows() directly.
     */
    private fun WelcomeActivity.toConnectionTypes() {
        waitUntil { screen() is WelcomeFragment }
        view(R.id.continueButton).performClick()
        waitUntil { screen() is ConnectionTypeFragment && rows().size == 4 }
    }

    /**
     * A type must be chosen first, as Next is disabled until one is.
     */
    private fun WelcomeActivity.toServerSelection() {
        toConnectionTypes()
        rows()[0].performClick()
        view(R.id.nextButton).performClick()
        waitUntil { screen() is ServerSelectionFragment }
    }

    /** A person's tap: down and up on the view, so a disabled view ignores it. */
    private fun tap(view: View) {
        // Both events share one timestamp and land at (1, 1) inside the view; unlike performClick,
        // a disabled view drops them.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs the click's queued work so the next assertion sees its effect.
        idle()
    }

    /**
     * Runs only main-looper tasks due now, without moving the clock as idleFor does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartRunsOnboardingAndTheConnectScreenShowsTheChosenCountry() {
        val welcome = firstStart().get()
        welcome.toConnectionTypes()
        // One bar is filled on connection types; each later step adds one: 2, 3, then 4 on
        // billing.
        assertEquals(1, welcome.filledSteps())
        val types = welcome.rows()
        assertEquals(listOf("Cellular", "Personal Wi-Fi", "School or college Wi-Fi", "Public Wi-Fi hotspots"),
            types.map { it.title() })
        // Each row toggles on its own, so tapping rows 0 and 1 gives [true, true, false, false].
        types[0].performClick()
        types[1].performClick()
        assertEquals(listOf(true, true, false, false), types.map { it.checked() })
        welcome.view(R.id.nextButton).performClick()

        // Five rows: "Optimal location" and the four countries from the server list.
        waitUntil { welcome.screen() is ServerSelectionFragment && welcome.rows().size == 5 }
        assertEquals(2, welcome.filledSteps())
        assertEquals(listOf("Optimal location", "Germany", "Netherlands", "United States", "United Kingdom"),
            welcome.rows().map { it.title() })
        welcome.rows().first { it.title() == "United States" }.performClick()
        // Choosing United States moves the only tick from Optimal to index 3.
        waitUntil { welcome.rows().map { it.checked() } == listOf(false, false, false, true, false) }
        welcome.view(R.id.nextButton).performClick()

        waitUntil { welcome.screen() is PersonalizingFragment }
        // The country is stored as its code by the time personalizing shows.
        assertEquals("us", prefs.getString("Country", null))
        assertEquals(3, welcome.filledSteps())
        // Back is swallowed here; the Apphud paywall is loaded, so Billing follows.
        welcome.onBackPressedDispatcher.onBackPressed()
        waitUntil { welcome.screen() is BillingFragment }
        // welcomeOk is already stored when billing appears, so a later start skips onboarding.
        assertTrue(prefs.getBoolean("welcomeOk", false))
        assertEquals(4, welcome.filledSteps())
        welcome.onBackPressedDispatcher.onBackPressed()
        // Back on billing is swallowed too; idling proves no navigation was queued.
        idle()
        assertTrue(welcome.screen() is BillingFragment)

        welcome.view(R.id.closeBilling).performClick()
        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // generateSequence drains every further activity this MainActivity starts until none is
        // left, proving it did not reopen onboarding.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }
        assertFalse(WelcomeActivity::class.java.name in started.toList())
        waitUntil { main.findViewById<TextView>(R.id.selectedServerText)!!.text == "United States" }
    }

    @Test
    fun nextOnConnectionTypesWorksOnlyWhileATypeIsChosen() {
        val welcome = firstStart().get()
        welcome.toConnectionTypes()
        val next = welcome.view(R.id.nextButton)

        // Nothing is chosen yet, so the disabled button ignores the tap.
        tap(next)
        assertTrue(welcome.screen() is ConnectionTypeFragment)
        val (cellular, personal) = welcome.rows()
        // Cellular on, personal on, cellular off: one type is left, so Next is enabled; turning
        // personal off leaves none and disables it.
        cellular.performClick()
        personal.performClick()
        cellular.performClick()
        assertTrue(next.isEnabled)
        personal.performClick()
        assertFalse(next.isEnabled)
        tap(next)
        assertTrue(welcome.screen() is ConnectionTypeFragment)

        personal.performClick()
        tap(next)
        waitUntil { welcome.screen() is ServerSelectionFragment }
    }

    @Test
    fun serverSelectionFetchesAgainUntilTheListArrivesAndKeepsOptimalWhenNothingIsChosen() {
        StandInBackend.configFails = true
        val welcome = firstStart().get()
        welcome.toServerSelection()
        // With the fetch failing, no rows appear even after idling.
        idle()
        assertEquals(0, welcome.rows().size)

        StandInBackend.configFails = false
        // The screen fetches again by itself; once the config loads, Optimal is ticked by default.
        waitUntil { welcome.rows().size == 5 }
        assertTrue(welcome.rows()[0].checked())
        welcome.view(R.id.nextButton).performClick()
        waitUntil { welcome.screen() is PersonalizingFragment }
        assertEquals("optimal", prefs.getString("Country", null))
    }

    @Test
    fun nextBeforeTheServerListArrivesStoresNoServer() {
        StandInBackend.configFails = true
        val welcome = firstStart().get()
        welcome.toServerSelection()
        welcome.view(R.id.nextButton).performClick()

        waitUntil { welcome.screen() is PersonalizingFragment }
        // With no list loaded, Next still leads on but writes no Country at all.
        assertNull(prefs.getString("Country", null))
        StandInBackend.configFails = false // ends the screen's fetching again
    }

    @Test
    fun leavingTheAppWhilePersonalizingOpensBillingOnReturn() {
        val controller = firstStart()
        val welcome = controller.get()
        welcome.toServerSelection()
        welcome.view(R.id.nextButton).performClick()
        waitUntil { welcome.screen() is PersonalizingFragment }

        // Three seconds pass while paused: welcomeOk gets stored, yet navigation stays on
        // personalizing until the activity is resumed.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(prefs.getBoolean("welcomeOk", false))
        val destination = Navigation.findNavController(welcome, R.id.nav_graph_onboarding).currentDestination
        assertEquals(R.id.personalizingFragment, destination?.id)

        controller.resume()
        waitUntil { welcome.screen() is BillingFragment }
    }
}
