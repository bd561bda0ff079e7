/*
 * Lets other code ask the server list to fetch again and redraw.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

interface ShowBannerDelegate {
    fun refreshServerList()
}
