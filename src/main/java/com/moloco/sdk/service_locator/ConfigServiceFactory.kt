package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.config.ConfigServiceImpl

/**
 * Config service factory
 */
internal val ConfigServiceFactory = { ConfigServiceImpl() }
