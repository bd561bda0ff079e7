package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitService

/**
 * Init service factory
 */
internal val InitSdkFactory = {
    InitService(
        InitLocator.initApi,
    )
}
