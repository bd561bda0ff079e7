package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.analytics.AnalyticsServiceImpl

/**
 * Analytics service factory
 */
internal val AnalyticsServiceFactory =
    {
        AnalyticsServiceImpl(
            NetworkLocator.persistentHttpRequestService(),
            UserTrackerLocator.userTracker(),
            UserTrackerLocator.eventsService,
        )
    }
