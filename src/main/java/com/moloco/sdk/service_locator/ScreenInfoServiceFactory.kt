package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.ScreenInfoService

/**
 * Screen info service factory
 */
internal val ScreenInfoServiceFactory = { ScreenInfoService(ap.e_2.b(null)) }
