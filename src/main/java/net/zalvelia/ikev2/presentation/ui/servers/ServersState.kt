/*
 * Screen states for the server list: the loaded collection, a failed load, or a waiting dialog
 * carrying the message to display.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import net.zalvelia.ikev2.common.ViewState
import net.zalvelia.ikev2.data.models.ServerCollection

sealed class ServersState : ViewState {

    data class Loaded(val servers: ServerCollection): ServersState()

    data object LoadingError: ServersState()

    data class LoadingServersDialogShowing(val message: String): ServersState()

}
