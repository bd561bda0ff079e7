// Stand-in for the Appodeal ads SDK (not served): no network and no real ads. initialize() makes the
// given ad types loaded; show() reports through the callbacks the app registered (shown, for a
// rewarded video finished with the reward, closed) and then loads the next full-screen ad.
// Two switches are for tests only: ad types that get no fill, and shows that never call back.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.appodeal.ads.utils.Log

object Appodeal {
    const val INTERSTITIAL = 1
    const val BANNER_VIEW = 64
    const val REWARDED_VIDEO = 128
    const val MREC = 256

    const val REWARD_AMOUNT = 1.0
    const val REWARD_CURRENCY = "reward"

    /** Test-only: the ad types that get no fill (never load). */
    var noFill = 0
    /** Test-only: when false, a full-screen show reports that it was shown and then nothing more. */
    var callsBack = true

    private val handler = Handler(Looper.getMainLooper())
    /** Kept only: the stand-in writes no log. */
    var logLevel = Log.LogLevel.none
        private set
    private var loaded = 0
    private var bannerViewId = View.NO_ID
    private var bannerView: BannerView? = null
    private var mrecView: MrecView? = null
    private var bannerCallbacks: BannerCallbacks? = null
    private var interstitialCallbacks: InterstitialCallbacks? = null
    private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
    private var mrecCallbacks: MrecCallbacks? = null

    fun setLogLevel(level: Log.LogLevel) {
        logLevel = level
    }

    fun initialize(context: Context, appKey: String, adTypes: Int) {
        load(adTypes)
    }

    fun setBannerCallbacks(callbacks: BannerCallbacks) {
        bannerCallbacks = callbacks
    }

    fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
        interstitialCallbacks = callbacks
    }

    fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {
        rewardedVideoCallbacks = callbacks
    }

    fun setMrecCallbacks(callbacks: MrecCallbacks) {
        mrecCallbacks = callbacks
    }

    fun setBannerViewId(id: Int) {
        bannerViewId = id
    }

    fun getBannerView(context: Context): BannerView =
        bannerView ?: BannerView(context).also { bannerView = it }

    fun getMrecView(context: Context): MrecView = MrecView(context).also { mrecView = it }

    fun isLoaded(adTypes: Int): Boolean = loaded and adTypes != 0

    fun canShow(adTypes: Int, placementName: String): Boolean = isLoaded(adTypes)

    fun show(activity: Activity, adTypes: Int, placementName: String): Boolean {
        if (!isLoaded(adTypes)) return false
        when (adTypes) {
            INTERSTITIAL -> {
                loaded = loaded and INTERSTITIAL.inv()
                val callbacks = interstitialCallbacks
                handler.post {
                    callbacks?.onInterstitialShown()
                    if (!callsBack) return@post
                    callbacks?.onInterstitialClosed()
                    load(INTERSTITIAL)
                }
            }
            REWARDED_VIDEO -> {
                loaded = loaded and REWARDED_VIDEO.inv()
                val callbacks = rewardedVideoCallbacks
                handler.post {
                    callbacks?.onRewardedVideoShown()
                    if (!callsBack) return@post
                    callbacks?.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_CURRENCY)
                    callbacks?.onRewardedVideoClosed(true)
                    load(REWARDED_VIDEO)
                }
            }
            BANNER_VIEW -> {
                bannerViews(activity).forEach { it.visibility = View.VISIBLE }
                bannerCallbacks?.onBannerShown()
            }
            MREC -> {
                mrecView?.visibility = View.VISIBLE
                mrecCallbacks?.onMrecShown()
            }
        }
        return true
    }

    fun hide(activity: Activity, adTypes: Int) {
        if (adTypes and BANNER_VIEW != 0) bannerViews(activity).forEach { it.visibility = View.GONE }
        if (adTypes and MREC != 0) mrecView?.visibility = View.GONE
    }

    private fun bannerViews(activity: Activity): List<View> =
        listOfNotNull(activity.findViewById<View>(bannerViewId) as? BannerView, bannerView)

    /** Loading is posted, so callbacks set right after initialize or show still hear of it (or of no fill). */
    private fun load(types: Int) {
        val adTypes = types and noFill.inv()
        val failed = types and noFill
        loaded = loaded and noFill.inv() or adTypes
        handler.post {
            if (failed and INTERSTITIAL != 0) interstitialCallbacks?.onInterstitialFailedToLoad()
            if (failed and REWARDED_VIDEO != 0) rewardedVideoCallbacks?.onRewardedVideoFailedToLoad()
            if (adTypes and INTERSTITIAL != 0) interstitialCallbacks?.onInterstitialLoaded(false)
            if (adTypes and REWARDED_VIDEO != 0) rewardedVideoCallbacks?.onRewardedVideoLoaded(false)
            if (adTypes and BANNER_VIEW != 0) bannerCallbacks?.onBannerLoaded(BannerView.HEIGHT_DP, false)
            if (adTypes and MREC != 0) mrecCallbacks?.onMrecLoaded(false)
        }
    }
}
