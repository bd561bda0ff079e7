/*
 * Fetches the server catalogue from ApiService and groups it into a map from country code to
 * servers, free groups first and premium groups after. An "optimal" entry is created first and
 * collects a copy, with country "optimal", of each server whose id is in the matching autoConnect
 * set. apiService is field-injected, so getServers may only run once injection is done.
 */
package net.zalvelia.ikev2.data.repository

import net.zalvelia.ikev2.data.remote.ApiService
import net.zalvelia.ikev2.data.remote.model.ServersResponse
import net.zalvelia.ikev2.domain.model.Server
import net.zalvelia.ikev2.domain.repository.ServerRepository
import javax.inject.Inject

class ServerRepositoryImpl @Inject constructor() : ServerRepository {

    @Inject
    lateinit var apiService: ApiService

    override suspend fun getServers(): Map<String, List<Server>> {
        val serversNetworkResponse: ServersResponse = apiService.getServers()
        // linkedMapOf keeps insertion order, so "optimal" stays first and countries follow the
        // order the response lists them.
        val result = linkedMapOf<String, MutableList<Server>>()
        // create optimal location list of servers
        result["optimal"] = mutableListOf()
        serversNetworkResponse.types.free.forEach { serverList ->
            result[serverList.country] = mutableListOf()
            serverList.servers.forEach { serverNetwork ->
                val server = Server.fromObject(
                    serverNetwork, serverList.country, true,
                    serversNetworkResponse.autoConnect.free.contains(serverNetwork.id)
                )
                // For example, a free server "s1" in "de" whose id is in autoConnect.free goes
                // into "optimal" as a relabelled copy and into "de" as itself; both compare equal
                // because equality uses only id.
                if (server.autoConnect) result["optimal"]?.add(
                    Server(
                        server.id, server.ipAddress, server.free, "optimal",
                        server.ssConnectionUrl, server.autoConnect
                    )
                )
                result[serverList.country]?.add(server)
            }
        }

        serversNetworkResponse.types.premium.forEach { serverList ->
            if (result[serverList.country] == null) {
                result[serverList.country] = mutableListOf()
            }

            serverList.servers.forEach { serverNetwork ->
                val server = Server.fromObject(
                    serverNetwork, serverList.country, false,
                    serversNetworkResponse.autoConnect.premium.contains(serverNetwork.id)
                )
                if (server.autoConnect) result["optimal"]?.add(
                    Server(
                        server.id, server.ipAddress, server.free, "optimal",
                        server.ssConnectionUrl, server.autoConnect
                    )
                )
                result[serverList.country]?.add(server)
            }
        }

        return result
    }
}
