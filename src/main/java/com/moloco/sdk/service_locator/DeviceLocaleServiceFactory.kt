package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.DeviceLocaleService

/**
 * Device locale service factory
 */
internal val DeviceLocaleServiceFactory = { DeviceLocaleService(ap.e_2.b(null)) }
