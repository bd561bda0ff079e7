package net.zalvelia.ikev2.data.remote.services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.data.models.ServerCollection
import net.zalvelia.ikev2.data.remote.model.ServersResponse
import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of the ServersRemoteService interface.
 * Fetches server data from the remote repository and emits it as a shared flow.
 *
 * @param serverRepository Repository for fetching server data from the API.
 */
@Singleton
class ServersRemoteServiceImpl @Inject constructor(
    private val serverRepository: ServerRepositoryImpl,
) : ServersRemoteService {
    /**
     * replay = 1 keeps only the latest collection, so a late collector still gets the last result
     * and each fetch replaces it.
     */
    private val _serversSharedFlow: MutableSharedFlow<ServerCollection> =
        MutableSharedFlow(replay = 1)
    /**
     * Declared only on the implementation, so code holding the ServersRemoteService interface can
     * start fetches but cannot collect results.
     */
    val serversSharedFlow: SharedFlow<ServerCollection> = _serversSharedFlow

    /**
     * Fetches servers from the repository and emits them to the shared flow.
     * In case of an error, an empty server collection is emitted.
     *
     * @param scope The coroutine scope used for launching the async task.
     */
    override fun fetchServers(scope: CoroutineScope) {
        // Each call launches a separate fetch; overlapping calls finish in any order and the last
        // emit wins.
        scope.launch(Dispatchers.IO) {
            try {
                val response = serverRepository.getServers()
                val serverCollection = composeServerCollection(response)
                _serversSharedFlow.emit(serverCollection)
            } catch (e: Exception) {
                // Any Exception, including one from composeServerCollection, yields an empty map.
                // This map has no "optimal" key, while a successful result always has one.
                _serversSharedFlow.emit(
                    ServerCollection(data = emptyMap())
                )
            }
        }
    }

    /**
     * Composes a `ServerCollection` from the provided server response.
     * The server response contains the list of free and premium servers along with any auto-connect information.
     *
     * @param serversResponse The raw server response data.
     * @return A `ServerCollection` containing grouped server data by country and optimal servers.
     */
    private fun composeServerCollection(serversResponse: ServersResponse): ServerCollection {
        // mutableMapOf keeps insertion order, so "optimal" is always the first key, followed by
        // countries in response order.
        val tempCollection = mutableMapOf<String, MutableList<Server>>()
        tempCollection["optimal"] = mutableListOf()

        // Free lists are processed before premium lists, so free servers come first both in shared
        // countries and in "optimal".
        serversResponse.types.free.forEach { serverList ->
            val country = serverList.country
            // getOrPut keeps any existing list, so if two free entries share a country, their
            // servers are appended in response order.
            tempCollection.getOrPut(key = country) { mutableListOf() }

            // autoConnect is true only if the id is in the matching free list; an id listed only
            // under premium does not count here.
            serverList.servers.forEach { data ->
                val server = Server.fromObject(
                    serverObject = data,
                    country = country,
                    free = true,
                    autoConnect = serversResponse.autoConnect.free.contains(element = data.id)
                )
                if (server.autoConnect) {
                    // A second Server is added with "optimal" where the country entry carries its
                    // country, so the same server appears in both lists.
                    tempCollection["optimal"]?.add(
                        element = Server(
                            server.id,
                            server.ipAddress,
                            server.free,
                            "optimal",
                            server.ssConnectionUrl,
                            server.autoConnect,
                        ),
                    )
                }
                // The key was just set, so the safe call never skips the add.
                tempCollection[country]?.add(element = server)
            }
        }

        serversResponse.types.premium.forEach { serverList ->
            val country = serverList.country
            // getOrPut keeps the free list, so premium servers are appended after it. Example:
            // free Germany [A] plus premium Germany [B] gives Germany [A, B].
            tempCollection.getOrPut(key = country) { mutableListOf() }

            serverList.servers.forEach { data ->
                val server = Server.fromObject(
                    serverObject = data,
                    country = country,
                    free = false,
                    autoConnect = serversResponse.autoConnect.premium.contains(element = data.id)
                )
                if (server.autoConnect) {
                    tempCollection["optimal"]?.add(
                        element = Server(
                            server.id,
                            server.ipAddress,
                            server.free,
                            "optimal",
                            server.ssConnectionUrl,
                            server.autoConnect,
                        ),
                    )
                }
                tempCollection[country]?.add(element = server)
            }
        }

        return ServerCollection(data = tempCollection)
    }
}
