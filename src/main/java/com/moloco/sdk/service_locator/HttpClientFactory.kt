package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.http.HttpClientConfigurator

/**
 * Http client service factory
 */
internal val HttpClientFactory =
    {
        val appInfo = ClientInfoLocator.appInfoService().appInfo()
        val deviceInfo = ClientInfoLocator.deviceInfoService().deviceInfo()
        vk.h_2.a(
            HttpClientConfigurator(appInfo, deviceInfo, 2),
        )
    }
