/*
 * Abstraction for suspending callers that push VPN connect or disconnect commands.
 */
package net.zalvelia.ikev2.domain.vpncommandsender

interface CommandSender {
    suspend fun sendCommand(command: VpnServiceCommand)
}
