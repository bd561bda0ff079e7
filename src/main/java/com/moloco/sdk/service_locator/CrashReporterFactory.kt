package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.crash.CrashHandlerService
import com.moloco.sdk.internal.error.crash.filters.DefaultCrashFilter
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * Uncaught exception handler
 */
internal val CrashReporterFactory = {
    CrashHandlerService(
        com.appodeal.ads.adapters.iab.mraid.mrec.a_2(
            p8.a_2.Y1(DefaultCrashFilter()),
            com.appodeal.ads.adapters.iab.mraid.mrec.a_2(
                TimeLocator.timeProvider(),
                PersistentTransport.persistentHttpRequest,
            ),
        ),
    )
}
