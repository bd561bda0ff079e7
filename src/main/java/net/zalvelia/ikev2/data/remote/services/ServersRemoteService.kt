package net.zalvelia.ikev2.data.remote.services

import kotlinx.coroutines.CoroutineScope

/**
 * Service interface for fetching servers remotely.
 */
interface ServersRemoteService {
    /**
     * Returns at once; the work is launched in the given scope and stops if it is cancelled.
     */
    fun fetchServers(scope: CoroutineScope)
}
