/*
 * Runs the adapter's mediation loaders on the MAX ad view for the given format, then starts the
 * view's ad request, so the loaders step finishes before loadAd is called.
 */
package com.appodeal.ads.adapters.applovin_max.banner

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.adapters.applovin_max.MaxAdapter
import com.appodeal.ads.adapters.applovin_max.mediation.MaxMediationLoader

internal suspend fun loadBannerAd(
    adView: MaxAdView,
    adapter: MaxAdapter,
    adFormat: MaxAdFormat
) {
    val mediationLoaders = adapter.mediationLoaders
    MaxMediationLoader.load(adView, mediationLoaders, adFormat)
    adView.loadAd()
}
