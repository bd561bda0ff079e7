/*
 * Wraps the Appodeal ad SDK for the app's screens: it initializes banner, MREC, interstitial and
 * rewarded formats, mirrors each format's load state into a LiveData flag, and shows full-screen
 * ads that end in a caller-supplied callback. Each show method first installs its own interstitial
 * or rewarded callback object, then shows at once when the SDK reports the ad loaded. Otherwise
 * most of them post a timeout runnable on the caller's Handler and observe the matching flag,
 * showing the ad when a loaded callback sets it to true. The flags, the open alert and
 * fireNoAdCallbackCallback are shared by every caller of the singleton.
 */
package net.zalvelia.ikev2.domain.ads

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerCallbacks
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.MrecCallbacks
import com.appodeal.ads.RewardedVideoCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import net.zalvelia.ikev2.presentation.ui.CustomPopupDialog
import net.zalvelia.ikev2.presentation.ui.connect.ConnectionProgressAnimation

/**
 * A singleton, so the flags, the dialog reference and the installed SDK callbacks are shared
 * across every screen that uses it.
 */
object AppodealUtils {
    /**
     * Placement names passed to Appodeal.canShow and Appodeal.show, and used as the event name in
     * MetricsEventSender.addWasWatchedEvent.
     */
    const val BANNER_CONNECT_FRAGMENT = "banner_bottom"
    const val SERVER_LIST_BANNER = "banner_country_list"
    const val INTER_CHANGE_COUNTRY = "click_country_list"
    const val INTER_DISCONNECT = "click_disconnect"
    const val INTER_INSTEAD_REWARDED = "inter_instead_rewarded"
    const val INTER_INSTEAD_REWARDED_SESSION_TIME = "inter_instead_rewarded_session_time"
    const val REWARDED_CONNECT = "click_connect_rewarded"
    const val REWARDED_UNLOCK_COUNTRY = "click_country_rewarded"
    const val REWARDED_INSTEAD_INTERSTITIAL = "rewarded_instead_interstitial"
    const val REWARDED_EXTEND_SESSION_TIME = "rewarded_extend_session_time"
    /**
     * Load flags start false, are set true by the loaded callbacks, and are reset to false just
     * before each show, so true means an ad loaded since the last show. Setting value on
     * MutableLiveData must happen on the main thread. The rewarded and interstitial flags only
     * change after a show method has installed its callbacks, since setupAppodealSDK sets none for
     * those formats.
     */
    val bannerIsLoaded = MutableLiveData(false)
    val interIsLoaded = MutableLiveData(false)
    val rewardedIsLoaded = MutableLiveData(false)
    val MRECIsLoaded = MutableLiveData(false)
    /**
     * Supplies AdWaitingTime, used as the postDelayed delay in milliseconds; a key absent from
     * remote config reads as 0, which runs the timeout runnable on the next handler pass.
     */
    val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Raised when a full-screen ad is shown and cleared when it reports closed. A screen that
     * resumes with it still raised got no callback from the ad and ends the wait itself.
     */
    var fireNoAdCallbackCallback = false

    /**
     * Non-null exactly while an alert from showAlertDialog is open; this is what blocks a second
     * alert.
     */
    private var dialog: AlertDialog? = null
    /**
     * Of the banner callbacks, only the loaded event has an effect: it raises bannerIsLoaded, and
     * nothing here lowers it again.
     */
    private fun initBanners(context: Context, appKey: String) {
        Appodeal.initialize(context, appKey, Appodeal.BANNER_VIEW)
        Appodeal.setBannerCallbacks(object : BannerCallbacks {
            override fun onBannerLoaded(height: Int, isPrecache: Boolean) {
                bannerIsLoaded.value = true
            }

            override fun onBannerFailedToLoad() {}
            override fun onBannerShown() {}
            override fun onBannerShowFailed() {}
            override fun onBannerClicked() {}
            override fun onBannerExpired() {}
        })
    }

    /**
     * Registers MREC callbacks whose only effect is raising MRECIsLoaded on load.
     */
    private fun initMrec(context: Context, appKey: String) {
        Appodeal.initialize(context, appKey, Appodeal.MREC)
        Appodeal.setMrecCallbacks(object : MrecCallbacks {
            override fun onMrecLoaded(isPrecache: Boolean) {
                MRECIsLoaded.value = true
            }
        })
    }

    /**
     * Reads the appodealAvailable preference, answering true when it has never been written.
     */
    fun isAppodealAvailable(applicationContext: Context): Boolean {
        return PreferenceManager
            .getDefaultSharedPreferences(applicationContext).getBoolean("appodealAvailable", true)
    }

    /**
     * Each format gets its own initialize call with the same key; the banner and MREC callbacks
     * are set here, while interstitial and rewarded callbacks are set per show call.
     */
    fun setupAppodealSDK(appKey: String, context: Context) {
        initBanners(context, appKey)
        initMrec(context, appKey)
        Appodeal.initialize(context, appKey, Appodeal.INTERSTITIAL)
        Appodeal.initialize(context, appKey, Appodeal.REWARDED_VIDEO)
    }

    /**
     * Shows a non-cancelable alert with one positive button, so the button is the only way out.
     * When context is null or an alert is already open, the call is dropped and callback never
     * runs.
     */
    fun showAlertDialog(
        context: Context?,
        message: String,
        buttonMessage: String,
        callback: () -> Unit
    ) {
        // Only one alert is shown at a time
        if (context == null || dialog != null) {
            return
        }
        dialog = AlertDialog.Builder(context).create().also {
            it.setCancelable(false)
        }
        dialog?.setButton(
            AlertDialog.BUTTON_POSITIVE,
            buttonMessage
        ) { _, _ ->
            dialog?.dismiss()
            // Cleared before callback runs so that the callback itself can open another alert.
            dialog = null

            callback()
        }
        dialog?.setMessage(message)
        dialog?.show()
    }

    /**
     * Shows a rewarded ad now if loaded; otherwise shows waitingDialog, starts the remote-config
     * timeout, and shows the ad once rewardedIsLoaded turns true. callback runs after a finished
     * video, or in place of the ad when canShow refuses the placement.
     * wasClosedBeforeEndingCallback runs when the video closes unfinished.
     */
    fun showRewardedWithWaitingDialog(
        activity: Activity,
        waitingDialog: CustomPopupDialog?,
        owner: LifecycleOwner,
        fragmentManager: FragmentManager?,
        placementName: String,
        handler: Handler,
        handlerRunnable: Runnable,
        wasClosedBeforeEndingCallback: () -> Unit,
        callback: () -> Unit
    ) {
        // Local to this call and captured by the callbacks below; only a finish event sets it, so
        // a close with no prior finish counts as closed early.
        var wasEnded = false
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                rewardedIsLoaded.value = true
            }

            override fun onRewardedVideoFailedToLoad() {
                rewardedIsLoaded.value = false
            }

            override fun onRewardedVideoShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoClicked() {}
            override fun onRewardedVideoExpired() {}

            // Lowers the shared flag so a resuming screen does not treat this ad as having gone
            // silent.
            override fun onRewardedVideoClosed(b: Boolean) {
                fireNoAdCallbackCallback = false
                if (!wasEnded) wasClosedBeforeEndingCallback.invoke()
            }

            override fun onRewardedVideoFinished(amount: Double, currency: String) {
                wasEnded = true
                MetricsEventSender.addWasWatchedEvent(placementName)
                callback()
            }
        })
        // Loaded and allowed shows at once; loaded but refused for this placement skips the ad and
        // runs callback directly.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, placementName)) {
                // Reset before showing so a stale true cannot trigger an observer set up by a
                // later wait.
                rewardedIsLoaded.value = false
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)

            } else {
                callback()
            }
        } else {
            // The waiting dialog appears only when both fragmentManager and waitingDialog are
            // non-null, and it is made non-cancelable first so the user cannot dismiss the wait.
            if (fragmentManager != null) {
                if (waitingDialog != null) {
                    waitingDialog.isCancelable = false
                }
                if (waitingDialog != null) {
                    waitingDialog.show(fragmentManager, "disconnect")
                }
            }
            // Stop waiting after the remotely configured time
            handler.postDelayed(
                handlerRunnable,
                remoteConfig.getLong("AdWaitingTime")
            )
            // Show the ad as soon as it finishes loading
            rewardedIsLoaded.observe(
                owner
            ) { ready: Boolean ->
                if (ready) {
                    // Removed first so a later true value does not show a second ad;
                    // removeObservers(owner) drops every observer this owner has on the flag, not
                    // only this one.
                    rewardedIsLoaded.removeObservers(owner)
                    waitingDialog?.let {
                        // isAdded guards against dismissing a dialog that was never shown, as when
                        // fragmentManager was null.
                        if (it.isAdded()) it.dismissAllowingStateLoss()
                    }
                    // Passing null removes every pending runnable and message on this handler, not
                    // only handlerRunnable.
                    handler.removeCallbacksAndMessages(null)
                    if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, placementName)) {
                        rewardedIsLoaded.value = false
                        Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
                    } else {
                        callback()
                    }
                }
            }
        }
    }

    /**
     * Interstitial without a waiting path: if none is loaded, the progress animation ends and
     * callback runs immediately. When shown, callback runs on close along with a watched event.
     */
    fun showInterstitial(
        activity: Activity, placementName: String,
        connectionProgressAnimation: ConnectionProgressAnimation?,
        callback: () -> Unit
    ) {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialLoaded(isPrecache: Boolean) {
                interIsLoaded.value = true
            }

            override fun onInterstitialFailedToLoad() {
                interIsLoaded.value = false
            }

            override fun onInterstitialShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onInterstitialShowFailed() {}
            override fun onInterstitialClicked() {}
            // Fires on every close, so callback and the metric run whether or not the ad was
            // watched to the end.
            override fun onInterstitialClosed() {
                fireNoAdCallbackCallback = false
                MetricsEventSender.addWasWatchedEvent(placementName)
                callback()
            }

            override fun onInterstitialExpired() {}
        })
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            // The animation is paused and shifted before canShow is checked, so a refused
            // placement still passes through the shift before end is called.
            if (connectionProgressAnimation != null) {
                connectionProgressAnimation.pause()
            }
            if (connectionProgressAnimation != null) {
                connectionProgressAnimation.shiftProgressStartingToWatchAd()
            }
            if (Appodeal.canShow(Appodeal.INTERSTITIAL, placementName)) {
                if (connectionProgressAnimation != null) {
                    connectionProgressAnimation.pause()
                }
                interIsLoaded.value = false
                Appodeal.show(activity, Appodeal.INTERSTITIAL, placementName)
            } else {
                // The ad is not shown here, so the animation is finished before control returns
                // through callback.
                if (connectionProgressAnimation != null) {
                    connectionProgressAnimation.end()
                }
                callback()
            }
        } else {
            if (connectionProgressAnimation != null) {
                connectionProgressAnimation.end()
            }
            callback()
        }
    }

    /**
     * Interstitial for disconnect that can wait for a load. A null activity turns each show into a
     * direct callback.
     */
    fun showInterstitialDisconnect(
        activity: Activity?, owner: LifecycleOwner, placementName: String,
        handler: Handler, handlerRunnable: Runnable,
        connectionProgressAnimation: ConnectionProgressAnimation?,
        callback: () -> Unit
    ) {
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialLoaded(isPrecache: Boolean) {
                interIsLoaded.value = true
            }

            override fun onInterstitialFailedToLoad() {
                interIsLoaded.value = false
            }

            override fun onInterstitialShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onInterstitialShowFailed() {}
            override fun onInterstitialClicked() {}
            // activity is captured at call time, so with a null activity the close event records
            // no metric and calls nothing.
            override fun onInterstitialClosed() {
                fireNoAdCallbackCallback = false
                if (activity != null) {
                    MetricsEventSender.addWasWatchedEvent(placementName)
                    callback()
                }
            }

            override fun onInterstitialExpired() {}
        })
        // The animation ends before showing, unlike showInterstitial, which pauses it.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            if (connectionProgressAnimation != null) {
                connectionProgressAnimation.end()
            }
            if (Appodeal.canShow(Appodeal.INTERSTITIAL, placementName)) {
                interIsLoaded.value = false
                if (activity != null) {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL, placementName)
                } else {
                    callback()
                }
            } else {
                callback()
            }
        } else {
            // Timeout for the wait; if it fires first, handlerRunnable decides what happens, and
            // the observer below stays attached until the flag turns true or the owner is
            // destroyed.
            handler.postDelayed(
                handlerRunnable,
                remoteConfig.getLong("AdWaitingTime")
            )
            interIsLoaded.observe(
                owner
            ) { ready: Boolean ->
                if (ready == true) {
                    // The animation ends as soon as the flag turns true, whichever branch follows.
                    connectionProgressAnimation?.end()
                    interIsLoaded.removeObservers(owner)
                    handler.removeCallbacksAndMessages(null)
                    // Re-checks the SDK, since the flag may read true while the SDK no longer
                    // reports the ad loaded; in that case the ad is skipped through callback.
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        if (Appodeal.canShow(Appodeal.INTERSTITIAL, placementName)) {
                            interIsLoaded.value = false
                            if (activity != null) {
                                Appodeal.show(activity, Appodeal.INTERSTITIAL, placementName)
                            } else {
                                callback()
                            }
                        } else {
                            callback()
                        }
                    } else {
                        callback()
                    }
                }
            }
        }
    }

    /**
     * Rewarded ad with no waiting path and no isLoaded check: canShow alone decides between
     * showing and calling callback at once.
     */
    fun showRewarded(
        activity: Activity, placementName: String,
        wasClosedBeforeEndingCallback: () -> Unit, callback: () -> Unit
    ) {
        var wasEnded = false
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                rewardedIsLoaded.value = true
            }

            override fun onRewardedVideoFailedToLoad() {
                rewardedIsLoaded.value = false
            }

            override fun onRewardedVideoShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoClicked() {}
            override fun onRewardedVideoExpired() {}

            override fun onRewardedVideoClosed(b: Boolean) {
                fireNoAdCallbackCallback = false
                if (!wasEnded) wasClosedBeforeEndingCallback.invoke()
            }

            override fun onRewardedVideoFinished(amount: Double, currency: String) {
                wasEnded = true
                MetricsEventSender.addWasWatchedEvent(placementName)
                callback()
            }
        })
        if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, placementName)) {
            rewardedIsLoaded.value = false
            Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
        } else {
            callback()
        }
    }

    /**
     * Rewarded ad that can wait for a load. In the loaded branch canShow is not consulted, and the
     * ad is shown only when activity is non-null.
     */
    fun showRewardedWatchAdForTime(
        activity: Activity?, owner: LifecycleOwner,
        placementName: String, handler: Handler, handlerRunnable: Runnable,
        wasClosedBeforeEndingCallback: () -> Unit, callback: () -> Unit
    ) {
        var wasEnded = false
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                rewardedIsLoaded.value = true
            }

            override fun onRewardedVideoFailedToLoad() {
                rewardedIsLoaded.value = false
            }

            override fun onRewardedVideoShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoClicked() {}
            override fun onRewardedVideoExpired() {}

            override fun onRewardedVideoClosed(b: Boolean) {
                fireNoAdCallbackCallback = false
                if (!wasEnded) wasClosedBeforeEndingCallback.invoke()
            }

            override fun onRewardedVideoFinished(amount: Double, currency: String) {
                wasEnded = true
                MetricsEventSender.addWasWatchedEvent(placementName)
                callback()
            }
        })
        // Example: with a loaded ad the flag is reset and the ad shown; when none is loaded and
        // AdWaitingTime reads 5000, handlerRunnable runs after 5000 ms unless a load arrives
        // first.
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            rewardedIsLoaded.value = false
            if (activity != null) {
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
            }
        } else {
            handler.postDelayed(
                handlerRunnable,
                remoteConfig.getLong("AdWaitingTime")
            )
            rewardedIsLoaded.observe(
                owner
            ) { ready: Boolean ->
                if (ready == true) {
                    rewardedIsLoaded.removeObservers(owner)
                    handler.removeCallbacksAndMessages(null)
                    // When the flag turns true but the SDK reports nothing loaded, or the
                    // placement is refused, callback runs without an ad.
                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                        if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, placementName)) {
                            rewardedIsLoaded.value = false
                            if (activity != null) {
                                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, placementName)
                            }
                        } else {
                            callback()
                        }
                    } else {
                        callback()
                    }
                }
            }
        }
    }

    /**
     * Rewarded ad for connecting, always under the fixed REWARDED_CONNECT placement for canShow,
     * show and the watched metric. Its parameters put callback before
     * wasClosedBeforeEndingCallback, the reverse of the other rewarded methods.
     */
    fun showRewardedConnect(
        activity: Activity,
        owner: LifecycleOwner,
        handler: Handler,
        handlerRunnable: Runnable,
        connectionProgressAnimation: ConnectionProgressAnimation?,
        callback: () -> Unit,
        wasClosedBeforeEndingCallback: () -> Unit
    ) {
        var wasEnded = false
        Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
            override fun onRewardedVideoLoaded(isPrecache: Boolean) {
                rewardedIsLoaded.value = true
            }

            override fun onRewardedVideoFailedToLoad() {
                rewardedIsLoaded.value = false
            }

            override fun onRewardedVideoShown() {
                fireNoAdCallbackCallback = true
            }
            override fun onRewardedVideoShowFailed() {}
            override fun onRewardedVideoClicked() {}
            override fun onRewardedVideoExpired() {}

            override fun onRewardedVideoClosed(b: Boolean) {
                fireNoAdCallbackCallback = false
                if (!wasEnded) wasClosedBeforeEndingCallback.invoke()
            }

            override fun onRewardedVideoFinished(amount: Double, currency: String) {
                wasEnded = true
                MetricsEventSender.addWasWatchedEvent(REWARDED_CONNECT)
                callback()
            }
        })
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            // Loaded at once: the animation is paused and shifted with shiftProgressConfigIsReady,
            // whereas the waiting path below uses shiftProgressStartingToWatchAd.
            connectionProgressAnimation?.pause()
            connectionProgressAnimation?.shiftProgressConfigIsReady()
            if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, REWARDED_CONNECT)) {
                rewardedIsLoaded.value = false
                Appodeal.show(activity, Appodeal.REWARDED_VIDEO, REWARDED_CONNECT)
            } else {
                // A refused placement skips the ad, and the animation is left paused for callback
                // to handle.
                callback()
            }
        } else {
            handler.postDelayed(
                handlerRunnable,
                remoteConfig.getLong("AdWaitingTime")
            )
            // Waits for rewardedIsLoaded to turn true; handlerRunnable, posted just above, handles
            // the case where no load arrives in time.
            rewardedIsLoaded.observe(
                owner
            ) { ready: Boolean ->
                if (ready == true) {
                    connectionProgressAnimation?.pause()
                    connectionProgressAnimation?.shiftProgressStartingToWatchAd()

                    rewardedIsLoaded.removeObservers(owner)
                    handler.removeCallbacksAndMessages(null)
                    if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                        if (Appodeal.canShow(Appodeal.REWARDED_VIDEO, REWARDED_CONNECT)) {
                            rewardedIsLoaded.value = false
                            Appodeal.show(activity, Appodeal.REWARDED_VIDEO, REWARDED_CONNECT)
                        } else {
                            callback()
                        }
                    } else {
                        // Only this branch ends the animation; when the ad is shown, it stays
                        // paused until the ad's own callbacks run.
                        connectionProgressAnimation?.end()
                        callback()
                    }
                }
            }
        }
    }
}
