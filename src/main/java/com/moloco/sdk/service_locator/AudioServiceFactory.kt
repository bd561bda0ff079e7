package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.AudioService

/**
 * Audio service factory
 */
internal val AudioServiceFactory = { AudioService(ap.e_2.b(null)) }
