/*
 * Routes a full-screen ad request by placement name to one of three flows, or straight to an
 * interstitial for the country list, and also shows or hides the bottom banner. Each flow makes
 * its own main-thread Handler and a fallback lambda and hands both to AppodealUtils. A flow only
 * starts when the activity is non-null and the fragment is added. If the fallback runs, it resets
 * the matching loaded-flag LiveData, clears that handler's queue and tries the other ad format
 * before running the caller's action.
 */
package net.zalvelia.ikev2.domain.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.appodeal.ads.Appodeal
import net.zalvelia.ikev2.presentation.ui.connect.ConnectionProgressAnimation

object AdsHelperConnectScreen {

    fun showFullScreenAd(
        activity: Activity,
        adType: String,
        fragment: Fragment,
        owner: LifecycleOwner,
        animation: ConnectionProgressAnimation?,
        callback: () -> Unit,
        showingAlertDialog: (String) -> Unit,
    ) {
        // An adType that matches no branch shows no ad, and callback is never invoked. Only the
        // country-list placement passes no animation.
        when (adType) {
            "click_disconnect" -> showDisconnectAd(
                activity,
                fragment,
                owner,
                animation,
                callback,
                showingAlertDialog,
                adType
            )

            "rewarded_extend_session_time" -> showRewardedToExtendTime(
                activity,
                fragment,
                owner,
                callback,
                showingAlertDialog,
                adType
            )
            "click_connect_rewarded" -> showRewardedConnect(
                activity,
                fragment,
                owner,
                animation,
                callback,
                showingAlertDialog,
                adType
            )
            "click_country_list" -> AppodealUtils.showInterstitial(activity, adType, null, callback)
        }
    }

    fun showBottomBanner(activity: Activity, adId: Int, shouldShow: Boolean) {
        // The banner view id is registered on every call, before the banner is shown or hidden.
        Appodeal.setBannerViewId(adId)
        if (shouldShow) {
            Appodeal.show(activity, Appodeal.BANNER_VIEW, "banner_bottom")
        } else {
            Appodeal.hide(activity, Appodeal.BANNER_VIEW)
        }
    }

    private fun showDisconnectAd(
        activity: Activity?,
        fragment: Fragment,
        owner: LifecycleOwner,
        animation: ConnectionProgressAnimation?,
        disconnectVpn: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        // Each call gets a fresh Handler. Clearing it in the fallback only drops messages posted
        // through this instance, not those of other flows.
        val handler = Handler(Looper.getMainLooper())
        // The fallback is handed to AppodealUtils and can run after this method returns, so it
        // checks the activity and fragment again.
        val callback = {
            if (activity != null && fragment.isAdded) {
                // Observers are removed before the flag is reset to false, so this owner's
                // observers are not notified of that change.
                AppodealUtils.interIsLoaded.removeObservers(owner)
                AppodealUtils.interIsLoaded.value = false
                // Drops every message still queued on this handler, so nothing posted through it
                // fires after the fallback.
                handler.removeCallbacksAndMessages(null)
                animation?.end()
                animation?.cancel()
                // A loaded rewarded video replaces the interstitial, with one lambda that shows
                // the alert for adType and one that disconnects. Without a loaded rewarded video,
                // the VPN is disconnected directly.
                if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                    AppodealUtils.showRewarded(
                        activity,
                        "rewarded_instead_interstitial",
                        { showingAlertDialog(adType) },
                        { disconnectVpn() }
                    )
                } else {
                    disconnectVpn()
                }
            }
        }
        // With a null activity or a detached fragment, no ad is shown and disconnectVpn is not
        // called here.
        if (activity != null && fragment.isAdded) {
            AppodealUtils.showInterstitialDisconnect(
                activity,
                owner,
                "click_disconnect",
                handler,
                callback,
                animation,
                { disconnectVpn() }
            )
        }
    }

    private fun showRewardedConnect(
        activity: Activity?,
        currentFragment: Fragment,
        owner: LifecycleOwner,
        animation: ConnectionProgressAnimation?,
        startConnectionCallback: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        // Mirrors the disconnect fallback with the formats swapped: it resets rewardedIsLoaded,
        // then tries an interstitial with the connection animation before starting the connection.
        val callback = {
            if (activity != null && currentFragment.isAdded) {
                AppodealUtils.rewardedIsLoaded.removeObservers(owner)
                AppodealUtils.rewardedIsLoaded.value = false
                handler.removeCallbacksAndMessages(null)
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    AppodealUtils.showInterstitial(
                        activity,
                        "inter_instead_rewarded",
                        animation
                    ) { startConnectionCallback() }
                } else startConnectionCallback()
            }
        }
        // The guard fails when the activity is null or the fragment is detached; in that case no
        // ad is shown and startConnectionCallback is not run.
        if (activity != null && currentFragment.isAdded) AppodealUtils.showRewardedConnect(
            activity,
            owner,
            handler,
            callback,
            animation,
            { startConnectionCallback.invoke() },
            { showingAlertDialog(adType) }
        )
    }

    private fun showRewardedToExtendTime(
        activity: Activity?,
        fragment: Fragment,
        owner: LifecycleOwner,
        updateConnectedState: () -> Unit,
        showingAlertDialog: (String) -> Unit,
        adType: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        // The handler is cleared before rewardedIsLoaded is reset, the reverse of the connect
        // flow. The fallback interstitial gets no animation.
        val callback = {
            if (activity != null && fragment.isAdded) {
                handler.removeCallbacksAndMessages(null)
                AppodealUtils.rewardedIsLoaded.removeObservers(owner)
                AppodealUtils.rewardedIsLoaded.value = false
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) AppodealUtils.showInterstitial(
                    activity,
                    "inter_instead_rewarded_session_time",
                    null
                ) {
                    updateConnectedState.invoke()
                } else updateConnectedState.invoke()
            }
        }
        // The hard-coded placement name equals the adType that routes here.
        if (activity != null && fragment.isAdded) AppodealUtils.showRewardedWatchAdForTime(
            activity,
            owner,
            "rewarded_extend_session_time",
            handler,
            callback,
            { showingAlertDialog(adType) },
            { updateConnectedState.invoke() }
        )
    }
}
