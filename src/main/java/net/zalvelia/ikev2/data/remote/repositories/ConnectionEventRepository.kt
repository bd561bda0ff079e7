/*
 * Declares one suspending call that reports a connection event: server address and name, an
 * address, status, description and a time.
 */
package net.zalvelia.ikev2.data.remote.repositories

/**
 * Repository interface for sending connection events.
 */
interface ConnectionEventRepository {
    suspend fun sendConnectionEvent(
        serverIp: String,
        serverName: String,
        ip: String,
        status: String,
        description: String,
        connectionTime: Long
    )
}
