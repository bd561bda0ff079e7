package app.ads

import ads.Ad
import ads.BannerAd
import ads.InterstitialAd
import ads.RewardedAd

/**
 * Maps an ad instance to its display name by runtime subtype; any subtype other than interstitial,
 * rewarded or banner throws NoWhenBranchMatchedException.
 */
class AdTypeFormatter(val uiPoster: ApplicationSettings) {
  companion object {
    fun adTypeName(formatter: AdTypeFormatter, adType: Ad): String {
      return when (adType) {
        is InterstitialAd -> "Interstitial"
        is RewardedAd -> "Rewarded"
        is BannerAd -> "Banner"
        else -> throw NoWhenBranchMatchedException()
      }
    }
  }
}
