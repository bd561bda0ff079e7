package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.bidtoken.providers.ProviderFunction
import com.moloco.sdk.internal.services.usertracker.UserTrackerService

/**
 * User Tracker service factory
 */
@Suppress("ktlint:standard:property-naming")
internal val UserTrackerServiceFactory =
    {
        UserTrackerService(
            ProviderFunction(3),
            UserTrackerLocator.userTrackerDataStoreHolder,
        )
    }
