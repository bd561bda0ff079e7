package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.usertracker.UserTrackerDataStoreHolder

/**
 * User tracker data store holder factory
 */
internal val UserTrackerFactory = { UserTrackerDataStoreHolder(DataStoreLocator.dataStoreService) }
