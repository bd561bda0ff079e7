package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.init.InitTrackingService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

/**
 * Init tracking service factory
 */
internal val InitConfigFactory = {
    InitTrackingService(
        PersistentTransport.persistentHttpRequest,
    )
}
