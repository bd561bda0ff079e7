/*
 * Closed set of commands, Connect and Disconnect, carried by the command flow.
 */
package net.zalvelia.ikev2.domain.vpncommandsender

sealed class VpnServiceCommand {
    object Disconnect : VpnServiceCommand()
    object Connect : VpnServiceCommand()
}
