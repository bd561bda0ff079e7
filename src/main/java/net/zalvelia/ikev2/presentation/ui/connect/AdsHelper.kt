/*
 * Routes full-screen ad requests from the connect screen to Appodeal and, for banners, shows or
 * hides the bottom banner. The disconnect and the two rewarded paths each create a main-looper
 * Handler and a fallback Runnable and hand both to AppodealUtils, which either plays the ad and
 * then runs the supplied callback, or runs the fallback. Each fallback first detaches every
 * observer from the shared load-state LiveData (rewardedIsLoaded or interIsLoaded), clears all
 * messages on its own handler and resets the flag to false. It then tries the other ad format if
 * Appodeal reports it loaded, and otherwise runs the callback directly.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.appodeal.ads.Appodeal
import net.zalvelia.ikev2.domain.ads.AppodealUtils

object AdsHelper {

    fun showFullScreenAd(
        activity: Activity,
        adType: String,
        fragment: Fragment,
        owner: LifecycleOwner,
        progressAnimation: ConnectionProgressAnimation?,
        callback: () -> Unit,
        showingAlertDialog: (String) -> Unit
    ) {
        // Matching is on exact strings, and any other adType matches no branch, so nothing is
        // shown and callback is never invoked.
        when (adType) {
            "click_disconnect" -> {
                showDisconnectAd(
                    activity,
                    fragment,
                    owner,
                    progressAnimation,
                    callback,
                    showingAlertDialog,
                    adType
                )
            }
            "click_country_list" -> {
                // The country-list path passes no progress animation and sets up no handler or
                // fallback, leaving callback timing entirely to AppodealUtils.showInterstitial.
                AppodealUtils.showInterstitial(
                    activity,
                    adType,
                    null,
                    callback
                )
            }
            "rewarded_extend_session_time" -> {
                showRewardedToExtendTime(
                    activity,
                    fragment,
                    owner,
                    callback,
                    showingAlertDialog,
                    adType
                )
            }
            "click_connect_rewarded" -> {
                showRewardedConnect(
                    activity,
                    fragment,
                    owner,
                    progressAnimation,
                    callback,
                    showingAlertDialog,
                    adType
                )
            }
        }
    }

    private fun showRewardedToExtendTime(
        activity: Activity?,
        context: Fragment,
        owner: LifecycleOwner,
        connectedStateUi: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        // The handler is bound to the main looper, so the fallback runs on the UI thread.
        // removeCallbacksAndMessages(null) inside it clears every pending post on this handler,
        // not only the fallback itself.
        val handler = Handler(Looper.getMainLooper())
        // Fallback when the rewarded ad did not load in time: show an interstitial instead, if one is ready
        val runnableCode: () -> Unit = {
            AppodealUtils.rewardedIsLoaded.removeObservers(owner)
            handler.removeCallbacksAndMessages(null)
            AppodealUtils.rewardedIsLoaded.value = false
            if (!Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                // With no interstitial ready, the connected-state UI is restored at once, and this
                // branch does not check whether the fragment is still added.
                connectedStateUi()
            } else {
                // If the activity is null or the fragment is detached, neither the interstitial
                // nor connectedStateUi runs.
                if (activity != null && context.isAdded) {
                    AppodealUtils.showInterstitial(
                        activity,
                        "inter_instead_rewarded_session_time",
                        null,
                        callback = {connectedStateUi()},
                    )
                }
            }
        }
        if (activity != null && context.isAdded) {
            // Closing the rewarded ad early reports the caller's adType to showingAlertDialog. A
            // full view runs connectedStateUi.
            AppodealUtils.showRewardedWatchAdForTime(
                activity,
                owner,
                "rewarded_extend_session_time",
                handler,
                Runnable(runnableCode),
                wasClosedBeforeEndingCallback = {  showingAlertDialog.invoke(adType) },
                callback = connectedStateUi
            )
        }
    }
    /**
     * Same shape as the extend-time path, but a successful view or fallback starts the VPN
     * connection, and the progress animation is passed through so AppodealUtils can use it while
     * the ad runs.
     */
    private fun showRewardedConnect(
        activity: Activity?,
        context: Fragment,
        owner: LifecycleOwner,
        progressAnimation: ConnectionProgressAnimation?,
        startConnection: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        // Fallback when the rewarded ad did not load in time: show an interstitial instead, if one is ready
        val runnableCode: () -> Unit = {
            AppodealUtils.rewardedIsLoaded.removeObservers(owner)
            handler.removeCallbacksAndMessages(null)
            AppodealUtils.rewardedIsLoaded.value = false
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                if (activity != null && context.isAdded) {
                    AppodealUtils.showInterstitial(
                        activity,
                        "inter_instead_rewarded",
                        progressAnimation,
                        callback = { startConnection() },
                    )
                }
            } else {
                // Unlike the extend-time fallback, the direct callback here is guarded, so a
                // detached fragment gets neither an ad nor a connection attempt.
                if (activity != null && context.isAdded) {
                    startConnection()
                }
            }
        }
        if (activity != null && context.isAdded) {
            AppodealUtils.showRewardedConnect(
                activity,
                owner,
                handler,
                Runnable(runnableCode),
                progressAnimation,
                callback = startConnection,
                wasClosedBeforeEndingCallback = { showingAlertDialog.invoke(adType) },
            )
        }
    }

    /**
     * Reverses the order of the rewarded paths: an interstitial is tried first, and a rewarded ad
     * is the fallback.
     */
    private fun showDisconnectAd(
        activity: Activity,
        context: Fragment,
        owner: LifecycleOwner,
        progressAnimation: ConnectionProgressAnimation?,
        disconnectVpn: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        // Fallback when the interstitial did not load in time: show a rewarded ad instead, if one is ready
        val runnableCode: () -> Unit = {
            progressAnimation?.end()
            progressAnimation?.cancel()
            AppodealUtils.interIsLoaded.removeObservers(owner)
            handler.removeCallbacksAndMessages(null)
            AppodealUtils.interIsLoaded.value = false
            if (!Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                // The progress animation is ended and cancelled before either branch, so the
                // spinner stops whether the VPN disconnects directly or a rewarded ad is shown.
                if (activity != null && context.isAdded) {
                    disconnectVpn()
                }
            } else {
                if (activity != null && context.isAdded) {
                    // In the rewarded fallback, the first lambda (showing the alert with adType)
                    // is passed before the disconnect callback.
                    AppodealUtils.showRewarded(
                        activity,
                        "rewarded_instead_interstitial",
                        { showingAlertDialog(adType) },
                        { disconnectVpn() },
                    )
                }
            }
        }
        // The interstitial request is made without the activity or fragment checks used by the
        // rewarded paths.
        AppodealUtils.showInterstitialDisconnect(
            activity,
            owner,
            "click_disconnect",
            handler,
            Runnable(runnableCode),
            progressAnimation,
            callback = { disconnectVpn() },
        )
    }

    /**
     * Shows the bottom banner in portrait and hides it in landscape.
     */
    fun showBottomBanner(
        activity: Activity,
        id: Int,
        orientationPortret: Boolean
    ) {
        // The view id is set on every call, before any show or hide, so Appodeal targets the
        // caller's banner view.
        Appodeal.setBannerViewId(id)
        if (orientationPortret){
            Appodeal.show(activity, Appodeal.BANNER_VIEW,"banner_bottom")
        } else {
            Appodeal.hide(activity, Appodeal.BANNER_VIEW)
        }

    }
}
