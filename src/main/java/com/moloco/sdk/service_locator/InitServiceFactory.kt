package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitApiImpl

/**
 * Init API factory
 */
internal val InitServiceFactory =
    {
        InitApiImpl(
            ClientInfoLocator.deviceInfoService(),
            ClientInfoLocator.appInfoService(),
            UserTrackerLocator.userTrackerService,
            NetworkLocator.httpClient(),
        )
    }
