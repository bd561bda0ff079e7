/*
 * Declares one suspending call that returns lists of servers grouped under string keys.
 */
package net.zalvelia.ikev2.domain.repository

import net.zalvelia.ikev2.domain.model.Server

interface ServerRepository {
    suspend fun getServers(): Map<String, List<Server>>
}
