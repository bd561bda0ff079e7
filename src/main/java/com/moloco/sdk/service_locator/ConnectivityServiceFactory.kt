package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ConnectivityService

/**
 * Connectivity service factory
 */
@Suppress("ktlint:standard:property-naming")
internal val ConnectivityServiceFactory = { ConnectivityService(ap.e_2.b(null)) }
