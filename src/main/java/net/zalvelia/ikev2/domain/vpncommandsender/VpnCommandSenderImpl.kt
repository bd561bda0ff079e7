/*
 * Broadcasts each command passed to sendCommand to every collector of commandsFlow; as a singleton
 * it gives one shared command stream.
 */
package net.zalvelia.ikev2.domain.vpncommandsender

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VpnCommandSenderImpl @Inject constructor() : CommandSender {
    /**
     * With no replay and no buffer, emit waits for all current collectors, and a command sent
     * while none collect is lost.
     */
    private val _commandsFlow = MutableSharedFlow<VpnServiceCommand>()
    val commandsFlow: SharedFlow<VpnServiceCommand> = _commandsFlow

    override suspend fun sendCommand(command: VpnServiceCommand) {
        _commandsFlow.emit(command)
    }
}
