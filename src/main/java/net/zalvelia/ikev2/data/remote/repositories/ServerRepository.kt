package net.zalvelia.ikev2.data.remote.repositories

import net.zalvelia.ikev2.data.remote.model.ServersResponse

/**
 * Repository interface for managing server-related data.
 */
interface ServerRepository {
    /**
     * ServersRemoteServiceImpl turns any exception from this call into an empty collection.
     */
    suspend fun getServers(): ServersResponse
}
