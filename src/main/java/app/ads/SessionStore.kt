/*
 * Holds per-session state and per-format ad counters; only sessionKey is read from preferences
 * (key session_key, default 0) at construction, and the rest start empty or zero.
 */
package app.ads

import android.content.SharedPreferences

class SessionStore(val prefs: SharedPreferences) {
    var sessionKey: Int = prefs.getInt("session_key", 0)
    var sessionTag: String? = null
    var sessionStartMillis: Long = 0L

    var interstitialCount: Int = 0
    var rewardedCount: Int = 0
    var bannerCount: Int = 0

    fun countForType(adType: AdType): Int = when (adType) {
        InterstitialAdType.INTERSTITIAL -> interstitialCount
        RewardedAdType.REWARDED -> rewardedCount
        BannerAdType.BANNER -> bannerCount
        else -> 0
    }
}
