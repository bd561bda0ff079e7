package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ApplicationLifecycleTracker

/**
 * Application lifecycle tracker factory
 */
internal val ApplicationLifecycleTrackerFactory = {
    ApplicationLifecycleTracker(
        androidx.lifecycle.o0_2.j.g,
        AnalyticsLocator.analyticsLifecycleListener,
    )
}
