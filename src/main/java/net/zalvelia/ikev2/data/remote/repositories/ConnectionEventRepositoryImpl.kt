/*
 * Builds a ConnectionEventRequest from the event fields and sends it through ApiService in one
 * suspending call. The Hilt singleton has an empty constructor, so apiService is set by field
 * injection after construction.
 */
package net.zalvelia.ikev2.data.remote.repositories

import javax.inject.Inject

import net.zalvelia.ikev2.data.remote.ApiService
import net.zalvelia.ikev2.data.remote.model.ConnectionEventRequest
import javax.inject.Singleton

/**
 * Implementation of the ConnectionEventRepository interface.
 * Sends connection event data to the API service.
 */
@Singleton
class ConnectionEventRepositoryImpl @Inject constructor() : ConnectionEventRepository {

    /**
     * Field-injected; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     * connectionTime is passed unchanged into connectionTimeMs, with no unit conversion.
     */
    override suspend fun sendConnectionEvent(
        serverIp: String,
        serverName: String,
        ip: String,
        status: String,
        description: String,
        connectionTime: Long
    ) {
        // Arguments map by name, not position.
        val connectionEventRequest = ConnectionEventRequest(
            status = status,
            serverIp = serverIp,
            serverName = serverName,
            description = description,
            ip = ip,
            connectionTimeMs = connectionTime
        )

        // No try/catch, so any exception from the call reaches the caller; any value it returns is
        // dropped.
        apiService.connectionEvent(connectionEventRequest)
    }
}
