/*
 * Receives MAX load events for a banner or MREC ad view and forwards them to the matching unified
 * callback. The constructor used sets the format, and onAdLoaded branches on it to cast the stored
 * callback back to the banner or MREC type. On load it reports waterfall info, then revenue, then
 * the loaded view, and builds the revenue and load calls from one impression data object.
 */
package com.appodeal.ads.adapters.applovin_max.banner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.appodeal.ads.adapters.applovin_max.BaseAdListener
import com.appodeal.ads.unified.UnifiedBannerCallback
import com.appodeal.ads.unified.UnifiedMrecCallback
import com.appodeal.ads.unified.UnifiedViewAdCallback
import util.MaxAdHelper

internal class MaxViewAdListener: BaseAdListener {

    /**
     * Set only by the constructors, each to match the callback type it takes, so the casts in
     * onAdLoaded always succeed.
     */
    private val format: Format
    private val adView: MaxAdView
    private val callback: UnifiedViewAdCallback
    private val adUnitId: String

    constructor(
        adView: MaxAdView,
        callback: UnifiedBannerCallback,
        adUnitId: String
    ) : super(callback, adUnitId) {
        this.format = Format.Banner
        this.adView = adView
        this.callback = callback
        this.adUnitId = adUnitId
    }

    constructor(
        adView: MaxAdView,
        callback: UnifiedMrecCallback,
        adUnitId: String
    ) : super(callback, adUnitId) {
        this.format = Format.Mrec
        this.adView = adView
        this.callback = callback
        this.adUnitId = adUnitId
    }

    override fun onAdLoaded(ad: MaxAd) {
        when (format) {
            Format.Banner -> {
                // Only the banner callback takes a height, read from the size the loaded ad
                // reports.
                val size = ad.size
                MaxAdHelper.toImpressionData(adUnitId, ad)
                    .let { impressionData ->
                        (callback as UnifiedBannerCallback).apply {
                            onAdditionalInfoLoaded(MaxAdHelper.toAdditionalInfo(ad.waterfall))
                            onAdRevenueReceived(impressionData)
                            onAdLoaded(adView, size.height, impressionData)
                        }
                    }
            }

            // MREC passes no height; otherwise the same three calls run in the same order.
            Format.Mrec -> MaxAdHelper.toImpressionData(adUnitId, ad)
                .let { impressionData ->
                    (callback as UnifiedMrecCallback).apply {
                        onAdditionalInfoLoaded(MaxAdHelper.toAdditionalInfo(ad.waterfall))
                        onAdRevenueReceived(impressionData)
                        onAdLoaded(adView, impressionData)
                    }
                }
        }
    }

    private enum class Format {
        Banner, Mrec,
    }

}
