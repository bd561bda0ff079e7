package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DeviceContextService

/**
 * Device context service factory
 */
internal val DeviceContextServiceFactory =
    { DeviceContextService(ap.e_2.b(null), ClientInfoLocator.deviceInfoService()) }
