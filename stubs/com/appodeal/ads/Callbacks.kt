// Stand-in for the Appodeal SDK's callback interfaces (not served); the stand-in Appodeal calls them.
package com.appodeal.ads

interface BannerCallbacks {
    fun onBannerLoaded(height: Int, isPrecache: Boolean)
    fun onBannerFailedToLoad()
    fun onBannerShown()
    fun onBannerShowFailed()
    fun onBannerClicked()
    fun onBannerExpired()
}

interface InterstitialCallbacks {
    fun onInterstitialLoaded(isPrecache: Boolean)
    fun onInterstitialFailedToLoad()
    fun onInterstitialShown()
    fun onInterstitialShowFailed()
    fun onInterstitialClicked()
    fun onInterstitialClosed()
    fun onInterstitialExpired()
}

interface RewardedVideoCallbacks {
    fun onRewardedVideoLoaded(isPrecache: Boolean)
    fun onRewardedVideoFailedToLoad()
    fun onRewardedVideoShown()
    fun onRewardedVideoShowFailed()
    fun onRewardedVideoClicked()
    fun onRewardedVideoExpired()
    fun onRewardedVideoClosed(finished: Boolean)
    fun onRewardedVideoFinished(amount: Double, currency: String)
}

/**
 * Appodeal's MrecCallbacks also declares failed-to-load, show-failed, clicked and expired; this
 * one keeps only two.
 */
interface MrecCallbacks {
    fun onMrecLoaded(isPrecache: Boolean)
    fun onMrecShown() {}
}
