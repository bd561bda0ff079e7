/*
 * Lists the one-off actions the servers screen can perform: filling its list, setting a chosen
 * server, and navigating to the main screen or the weekly plan.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import net.zalvelia.ikev2.common.ViewAction
import net.zalvelia.ikev2.data.models.Server

sealed class ServersAction : ViewAction {
    data object FillServerList : ServersAction()

    data class SetServer(val server: Server) : ServersAction()

    data object NavigateToMainScreen : ServersAction()

    data object OpenWeeklyPlanSubscription : ServersAction()
}
