package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequestImpl

/**
 * Persistent transport service factory
 */
@Suppress("ktlint:standard:property-naming")
internal val PersistentTransportFactory =
    {
        PersistentHttpRequestImpl(
            worker = NetworkLocator.persistentHttpRequestWorker,
        )
    }
