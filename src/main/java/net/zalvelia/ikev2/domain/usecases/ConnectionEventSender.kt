/*
 * Hands a connection event to ConnectionEventRepositoryImpl by starting a coroutine in the
 * caller's scope, so the send lives and is cancelled with that scope.
 */
package net.zalvelia.ikev2.domain.usecases

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.data.remote.RemoteExceptionHandler
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl

class ConnectionEventSender(private val connectionEventRepository: ConnectionEventRepositoryImpl) {
    fun sendConnectionEvent(server: Server?,
                            ip: String?,
                            status: String,
                            description: String,
                            connectionTime: Long,
                            coroutineScope: CoroutineScope
    ) {
        // The send runs on Dispatchers.IO and this method returns at once without waiting.
        // Uncaught exceptions go to RemoteExceptionHandler's handler.
        coroutineScope.launch(Dispatchers.IO + RemoteExceptionHandler.getHandler()) {
            // Calling toString on a nullable value turns a null server or ip into the literal text
            // "null", so the repository gets non-null strings; with server null, both its address
            // and its id arrive as "null".
            connectionEventRepository.sendConnectionEvent(
                server?.ipAddress.toString(),
                server?.id.toString(),
                ip.toString(),
                status,
                description,
                connectionTime
            )
        }
    }
}
