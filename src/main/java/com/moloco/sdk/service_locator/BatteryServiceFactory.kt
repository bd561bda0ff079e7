package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.BatteryService

/**
 * Battery Service Factory
 */
internal val BatteryServiceFactory = { BatteryService(ap.e_2.b(null)) }
