package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.NetworkInfoService

/**
 * Network info service factory
 */
internal val NetworkInfoServiceFactory = { NetworkInfoService(ap.e_2.b(null)) }
