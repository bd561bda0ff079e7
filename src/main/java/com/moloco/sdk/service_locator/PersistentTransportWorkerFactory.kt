package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequestWorker

/**
 * Persistent transport worker factory
 */
@Suppress("ktlint:standard:property-naming")
internal val PersistentTransportWorkerFactory =
    { PersistentHttpRequestWorker(ap.e_2.b(null)) }
