package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.proto.ProtoService

/**
 * Proto service factory
 */
internal val ProtoServiceFactory = { ProtoService() }
