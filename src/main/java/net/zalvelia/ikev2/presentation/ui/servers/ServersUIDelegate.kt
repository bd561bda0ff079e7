/*
 * Receives the server a list row reports when tapped, which may be null.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import net.zalvelia.ikev2.data.models.Server

interface ServersUIDelegate {
    fun handleServerClicked(server: Server?)
}
