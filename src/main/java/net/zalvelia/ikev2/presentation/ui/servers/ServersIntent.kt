/*
 * Lists the events the servers screen sends: the first load, clicking or selecting a server that
 * may be null, going back, and reloading the list.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import net.zalvelia.ikev2.common.ViewIntent
import net.zalvelia.ikev2.data.models.Server

sealed class ServersIntent : ViewIntent {
    data object InitialIntent : ServersIntent()

    data class ServerClicked(val server: Server?) : ServersIntent()

    data class SelectServer(val server: Server?) : ServersIntent()

    data object BackPressed : ServersIntent()

    data object ReloadServerList : ServersIntent()
}
