/*
 * Robolectric tests of the card payment flow. The main screen calls SubscriptionManager.purchase,
 * the test opens ManagerActivity with the intent that call started, and an address is entered in
 * the email dialog. The test then checks the body sent to StandInBackend, the browser intent and
 * the progress dialog. Each case steers the outcome through StandInBackend (markPaid,
 * paymentFails) and waits with waitUntil for the activity to finish or the dialog to change. The
 * @After hook cancels WorkManager work so a polling job from one test cannot reach the next.
 */
package com.obravio.subscriptionmanager

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import backend.StandInBackend
import com.google.gson.JsonParser
import com.obravio.subscriptionmanager.ui.EmailDialog
import com.obravio.subscriptionmanager.ui.ManagerActivity
import com.obravio.subscriptionmanager.ui.ProgressDialog
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Card payment as Billing's RUB offers start it: SubscriptionManager.purchase from the main screen. */
class CardPaymentTest : AppTest() {

    private lateinit var main: ActivityController<MainActivity>
    private lateinit var manager: ActivityController<ManagerActivity>

    @After
    fun stopPolling() {
        // Every WorkManager job is cancelled, including any payment-status worker still scheduled.
        WorkManager.getInstance(app).cancelAllWork()
    }

    private fun startMain() {
        // commit, unlike apply, writes synchronously, so the flag is stored before MainActivity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcomeOk", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Opens ManagerActivity as the main screen starts it; returns its email dialog. */
    private fun purchase(): EmailDialog {
        startMain()
        SubscriptionManager.purchase(299, "W", main.get())
        // Robolectric records started activities instead of launching them, so ManagerActivity is
        // built here from the recorded intent, with the main screen paused as it would be.
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause()
        manager = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup()
        // The cast fails if any other dialog was the last one shown.
        return ShadowDialog.getLatestDialog() as EmailDialog
    }

    private fun EmailDialog.submit(email: String) {
        findViewById<EditText>(R.id.emailInput)!!.setText(email)
        findViewById<Button>(R.id.submitEmail)!!.performClick()
    }

    /** Submits an address and waits for the payment page in the browser, under the progress dialog. */
    private fun payByCard(): ProgressDialog {
        purchase().submit("user@example.com")
        // The browser intent is read only after the progress dialog appears.
        waitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        val browser = shadowOf(manager.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("http://localhost:8765/pay/$DEVICE_ID"), browser.data)
        return ShadowDialog.getLatestDialog() as ProgressDialog
    }

    @Test
    fun payByCardThenTheServerReportsThePaymentSubscriptionActiveAndPremiumOn() {
        val progress = payByCard()

        // single() fails unless exactly one payment body was recorded.
        val sent = JsonParser.parseString(StandInBackend.payments.single()).asJsonObject
        assertEquals(DEVICE_ID, sent["device_id"].asString)
        assertEquals("user@example.com", sent["email"].asString)
        assertEquals(299, sent["price"].asInt)
        assertEquals("W", sent["term"].asString)
        assertTrue(progress.isShowing)
        assertEquals(app.getString(R.string.please_wait_for_the_payment_process_to_complete_this_may_take_a_long_time),
            progress.findViewById<TextView>(R.id.message)!!.text.toString())

        // Once the payment is marked paid, the polling finds it and ManagerActivity finishes.
        StandInBackend.markPaid(DEVICE_ID)
        waitUntil { manager.get().isFinishing }

        assertEquals(app.getString(R.string.payment_succeeded), ShadowToast.getTextOfLatestToast())
        assertFalse(progress.isShowing)
        assertTrue(SubscriptionManager.hasActiveSubscription())
        // RuPurchaseListenerImpl.onSuccess reports the revenue
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").any { "price_micros=299000000, currency=RUB, product_id=Week" in it.msg })
        // SubscriptionUtils is expected to show the subscription once the main screen is back in
        // front.
        main.resume()
        assertTrue(SubscriptionUtils.hasActiveSubscription)
    }

    @Test
    fun anInvalidAddressShowsTheMessageAndSendsNothing() {
        val dialog = purchase()

        // This address has no top-level domain and must be refused before anything is sent.
        dialog.submit("user@example")

        assertEquals(app.getString(R.string.invalid_email), dialog.findViewById<EditText>(R.id.emailInput)!!.error)
        assertTrue(dialog.isShowing)
        assertTrue(StandInBackend.payments.isEmpty())
        // No browser intent may have been recorded.
        assertNull(shadowOf(manager.get()).nextStartedActivity)
    }

    @Test
    fun thePaymentApiFailingClosesWithTheMessage() {
        // With this flag set, the payment request fails before any payment page exists.
        StandInBackend.paymentFails = true

        purchase().submit("user@example.com")
        waitUntil { manager.get().isFinishing }

        // PaymentServiceImpl hands on its own message; payment_error stands only for a missing one
        assertEquals(app.getString(R.string.server_connection_problem_please_try_later), ShadowToast.getTextOfLatestToast())
        // On this failure no browser is opened and no subscription is granted.
        assertNull(shadowOf(manager.get()).nextStartedActivity)
        assertFalse(SubscriptionManager.hasActiveSubscription())
    }

    /** The worker's own schedule: the twelfth try comes after eleven waits of 5 s. */
    @Test
    fun noPaymentShowsTheCloseButtonAfterTheTwelfthTryAndTheSubscriptionStaysInactive() {
        val progress = payByCard()
        // The start time is taken after the browser intent, so the measured wait covers only the
        // polling.
        val start = System.currentTimeMillis()
        val close = progress.findViewById<Button>(R.id.close)!!
        assertEquals(View.GONE, close.visibility)

        waitUntil(seconds = 90) { close.visibility == View.VISIBLE }

        // Eleven waits of 5 s make 55 s; the 52 s bound leaves some margin for timing.
        assertTrue(System.currentTimeMillis() - start > 52_000)
        assertTrue(progress.isShowing)
        assertFalse(SubscriptionManager.hasActiveSubscription())
        // Closing the dialog also finishes ManagerActivity, through closeCallback.
        close.performClick()
        assertFalse(progress.isShowing)
        assertTrue(manager.get().isFinishing)
    }

    @Test
    fun theMainScreenStartRefreshesTheStatusFromTheServer() {
        // The server is marked paid before the app starts, so only the main screen's start can
        // bring the status in.
        StandInBackend.markPaid(DEVICE_ID)

        startMain()
        waitUntil { SubscriptionManager.hasActiveSubscription() }

        // The test treats the expiration time as seconds, so (expiry − now in s) / 86,400 gives
        // days; 30 days within 0.01 day allows about 864 s of drift.
        val inDays = (SubscriptionManager.getSubscriptionExpirationTime() - System.currentTimeMillis() / 1000) / 86400.0
        assertEquals(30.0, inDays, 0.01)
    }
}
