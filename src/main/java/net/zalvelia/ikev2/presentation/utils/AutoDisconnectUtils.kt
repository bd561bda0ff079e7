/*
 * Stops the VPN service once the time since connectTime reaches the allowed session length.
 * ConnectionTimer calls it on every tick.
 */
package net.zalvelia.ikev2.presentation.utils

import android.content.Context
import android.content.SharedPreferences

import com.obravio.ramx.util.Utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils

object AutoDisconnectUtils {
    fun autoDisconnect(connectTime: Long, prefs: SharedPreferences, applicationContext: Context, remoteConfig: FirebaseRemoteConfig) {
        val sessionTimeout = if (SubscriptionUtils.hasActiveSubscription) {
            // Subscribers get 24 hours, which is 86,400,000 ms. Others use the stored
            // maxSessionTime, which defaults to the remote DefaultSessionTime passed through
            // minutesToMillis.
            24 * 60 * 60 * 1000
        } else {
            prefs.getInt(
                "maxSessionTime", RemoteConfigUtils.minutesToMillis(
                    remoteConfig.getLong("DefaultSessionTime")
                )
            )
        }
        val time = (System.currentTimeMillis() - connectTime)
        val timeLeft = sessionTimeout - time
        // For example, a 3,600,000 ms limit with 3,600,500 ms elapsed gives timeLeft -500, so the
        // service stops.
        if (timeLeft <= 0) {
            Utils.stopVService(applicationContext)
        }
    }
}
