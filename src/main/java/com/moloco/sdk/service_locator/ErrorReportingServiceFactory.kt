package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.error.ErrorReportingService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * Error Reporting
 */
internal val ErrorReportingServiceFactory =
    {
        ErrorReportingService(
            ConfigLocator.configService,
            com.appodeal.ads.adapters.iab.mraid.mrec.a_2(
                TimeLocator.timeProvider(),
                PersistentTransport.persistentHttpRequest,
            ),
        )
    }
