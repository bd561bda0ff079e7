package com.obravio.subscriptionmanager

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import backend.StandInBackend
import com.obravio.subscriptionmanager.ui.EmailDialog
import com.obravio.subscriptionmanager.ui.ManagerActivity
import com.obravio.subscriptionmanager.ui.ProgressDialog
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.presentation.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class CardPaymentTest : AppTest() {

    private lateinit var main: ActivityController<MainActivity>
    private lateinit var manager: ActivityController<ManagerActivity>

    @After
    fun stopPolling() {
        WorkManager.getInstance(app).cancelAllWork()
    }


    /** From the main screen, Billing's RUB offer: SubscriptionManager.purchase opens ManagerActivity. */
    private fun purchase(): EmailDialog {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcomeOk", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        SubscriptionManager.purchase(299, "W", main.get())
        val intent = shadowOf(main.get()).nextStartedActivity
        main.pause()
        manager = Robolectric.buildActivity(ManagerActivity::class.java, intent).setup()
        return ShadowDialog.getLatestDialog() as EmailDialog
    }

    private fun EmailDialog.submit(email: String) {
        findViewById<EditText>(R.id.emailInput)!!.setText(email)
        findViewById<Button>(R.id.submitEmail)!!.performClick()
    }

    @Test
    fun payByCardThenTheDeviceIsPaid() {
        purchase().submit("user@example.com")

        waitUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        val browser = shadowOf(manager.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("http://localhost:8765/pay/$DEVICE_ID"), browser.data)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        println("PROGRESS " + progress.findViewById<TextView>(R.id.message)!!.text)

        StandInBackend.markPaid(DEVICE_ID)
        waitUntil { manager.get().isFinishing }
        assertEquals(app.getString(R.string.payment_succeeded), ShadowToast.getTextOfLatestToast())
        assertTrue(SubscriptionManager.hasActiveSubscription())
        main.resume()
        assertTrue(SubscriptionUtils.hasActiveSubscription)
        println("LOGS " + ShadowLog.getLogsForTag("AppMetrica").map { it.msg })
    }
}
