package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.ErrorHandlerService

/**
 * Error handler factory
 */
internal val ErrorHandlerFactory: () -> ErrorHandlerService = { ErrorHandlerService() }
