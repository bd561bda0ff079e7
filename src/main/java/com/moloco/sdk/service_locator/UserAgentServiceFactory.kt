package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.UserAgentService

/**
 * User agent service factory
 */
internal val UserAgentServiceFactory = { UserAgentService(ap.e_2.b(null)) }
