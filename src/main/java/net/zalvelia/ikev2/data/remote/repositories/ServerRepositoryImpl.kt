/*
 * Passes server-list requests to the field-injected ApiService and returns its ServersResponse
 * unchanged, with no caching or error handling.
 */
package net.zalvelia.ikev2.data.remote.repositories

import javax.inject.Inject

import net.zalvelia.ikev2.data.remote.ApiService
import net.zalvelia.ikev2.data.remote.model.ServersResponse
import javax.inject.Singleton

/**
 * Repository implementation for fetching server data from the API.
 */
@Singleton
class ServerRepositoryImpl @Inject constructor() : ServerRepository {

    @Inject
    lateinit var apiService: ApiService

    override suspend fun getServers(): ServersResponse {
        // Exceptions propagate; ServersRemoteServiceImpl catches them.
        return apiService.getServers()
    }
}
