package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.TimeProviderService

/**
 * Time provider service factory
 */
internal val TimeProviderServiceFactory = { TimeProviderService() }
