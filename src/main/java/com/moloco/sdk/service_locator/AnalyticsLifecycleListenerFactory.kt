package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AnalyticsLifecycleListener

/**
 * Analytics lifecycle listener factory
 */
@Suppress("ktlint:standard:property-naming")
internal val AnalyticsLifecycleListenerFactory =
    { AnalyticsLifecycleListener(AnalyticsLocator.analyticsService, TimeLocator.timeProvider()) }
