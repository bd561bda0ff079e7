/*
 * Holds the app-wide subscription flag and recomputes it from Apphud and SubscriptionManager.
 * Purchase handlers elsewhere also set the flag directly. Also builds the popup that tells users
 * how to restore a subscription bought outside Apphud, quoting the support email and the device
 * ID.
 */
package net.zalvelia.ikev2.domain.subscription

import android.content.Context
import com.apphud.sdk.Apphud
import com.obravio.subscriptionmanager.SubscriptionManager
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog

object SubscriptionUtils {
    /**
     * When true, every check reports an active subscription.
     */
    private const val FAKE_SUBSCRIPTION_IS_ACTIVE = false
    var hasActiveSubscription: Boolean = false
    fun createDialogRestoreRuSubscription(context: Context): CustomPopupDialog {
        val message = context.getString(
            R.string.restore_purchases_message,
            context.getString(R.string.support_email),
            SubscriptionManager.getDeviceId(context)
        )
        return CustomPopupDialog.newInstance(
            message,
            false,
            context.getString(R.string.ok)
        )
    }

    private fun checkRuSubscriptionAndApphud(): Boolean {
        return if (FAKE_SUBSCRIPTION_IS_ACTIVE) {
            true
        } else {
            Apphud.hasActiveSubscription() || SubscriptionManager.hasActiveSubscription()
        }
    }

    fun checkActiveSubscription() {
        hasActiveSubscription = checkRuSubscriptionAndApphud()
    }
}
