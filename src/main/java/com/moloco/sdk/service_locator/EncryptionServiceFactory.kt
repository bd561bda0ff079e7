package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.EncryptionService

/**
 * Encryption service factory
 */
internal val EncryptionServiceFactory = { EncryptionService(ap.e_2.b(null)) }
