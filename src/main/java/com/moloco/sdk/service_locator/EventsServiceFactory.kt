/*
 * Creates a new EventsService on each call and sets its tracker before returning it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.DefaultEventTracker
import com.moloco.sdk.internal.services.events.EventsService

/**
 * Events service factory
 */
internal val EventsServiceFactory =
    {
        EventsService().apply {
            tracker = DefaultEventTracker
        }
    }
