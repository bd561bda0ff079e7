/*
 * Wraps one DataStoreService, exposed to Java callers as a plain field.
 */
package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

class UserTrackerDataStoreHolder(dataStoreService: DataStoreService) {
    @JvmField
    val dataStore: DataStoreService = dataStoreService
}
