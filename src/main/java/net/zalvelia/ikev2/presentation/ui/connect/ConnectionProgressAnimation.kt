/*
 * Animates an integer percentage from start to end and writes it into the connect screen's status
 * text as connecting or disconnecting. The duration is built up in init and in the start methods.
 * The shift methods then jump progress by dividing millisecond offsets by that duration, so they
 * depend on it being set first.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.FragmentConnectBinding
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils

class ConnectionProgressAnimation(
    val view: View?,
    val applicationContext: Context,
    val binding: FragmentConnectBinding,
    start: Int,
    end: Int,
    val type: Int
) :
    ValueAnimator() {
    init {
        setIntValues(start, end)
        duration = 14000
        if (!SubscriptionUtils.hasActiveSubscription) {
            // Users without a subscription also wait for the ad
            duration += FirebaseRemoteConfig.getInstance().getLong("AdWaitingTime")
        }

        addUpdateListener { animation: ValueAnimator ->
            val progress = animation.animatedValue as Int
            // Writes to the binding only while the view has a parent; a null view suppresses every
            // update.
            if (view?.parent != null) {
                if (type == 0) {
                    binding.connectionText.text =
                        applicationContext.getString(R.string.connecting, "$progress%")
                } else {
                    binding.connectionText.text =
                        applicationContext.getString(R.string.disconnecting, "$progress%")
                }
                binding.connectionIcon.setImageResource(R.drawable.connection_clock)
            }
        }
    }

    fun startProgressAnimation(isInitialPassed: Boolean) {
        if (isInitialPassed) {
            // With AdWaitingTime W for a user without a subscription, this gives 22000 + W ms, the
            // exact value shiftProgressStartingToWatchAd tests for.
            duration += 8000
        }
        this.start()
    }

    fun startDisconnectingAnimation() {
        duration = FirebaseRemoteConfig.getInstance().getLong("AdWaitingTime")
        this.start()
    }

    fun shiftProgressConfigIsReady(){
        // Jumps to the point 8 s in; for example, with a 22000 ms duration the fraction is 8000 /
        // 22000, about 0.36.
        setCurrentFraction(8000f / duration)
    }

    fun shiftProgressStartingToWatchAd(){

        val percentageOfCompletedLoadings =
            if (duration == FirebaseRemoteConfig.getInstance().getLong("AdWaitingTime") + 22000L) {
                (FirebaseRemoteConfig.getInstance().getLong("AdWaitingTime") + 8000L) * 1.0f
            } else {
                FirebaseRemoteConfig.getInstance().getLong("AdWaitingTime") * 1.0f
            }

        setCurrentFraction(percentageOfCompletedLoadings/duration)
    }
}
