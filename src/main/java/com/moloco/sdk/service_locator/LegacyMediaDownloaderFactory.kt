/*
 * Builds a MediaRepository from the media config, a DefaultMediaDownloader, a
 * LegacyMediaDownloader and a value made from the context. The four dependencies are fetched from
 * their locators twice: inline for the default downloader, then again into locals that feed the
 * legacy downloader and the repository.
 */
package com.moloco.sdk.service_locator

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.DefaultMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.LegacyMediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRepository

/**
 * Media repository factory, backed by both the current and the legacy media downloader
 */
internal val LegacyMediaDownloaderFactory = {
    val mediaDownloader =
        DefaultMediaDownloader(
            MediaLocator.mediaConfig(),
            ClientInfoLocator.connectivityService,
            AnalyticsLocator.errorReportingService(),
            NetworkLocator.httpClient(),
        )
    val mediaConfig = MediaLocator.mediaConfig()
    val connectivityService = ClientInfoLocator.connectivityService
    val errorReportingService = AnalyticsLocator.errorReportingService()
    val httpClient = NetworkLocator.httpClient()
    val legacyMediaDownloader =
        LegacyMediaDownloader().also {
            // The legacy downloader takes its dependencies and tag through property assignment
            // inside also, so all are set before MediaRepository receives it.
            it.connectivityService = connectivityService
            it.errorReportingService = errorReportingService
            it.httpClient = httpClient
            it.tag = "LegacyMediaDownloader"
        }
    val context: Context = ap.e_2.b(null)
    MediaRepository(
        mediaConfig,
        legacyMediaDownloader,
        mediaDownloader,
        com.appodeal.ads.adapters.iab.mraid.mrec.a_2(context),
    )
}
