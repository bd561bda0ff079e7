/*
 * One-off events for the servers screen: return to the main screen, show a full-screen ad for a
 * chosen server, or open a paid-plan screen.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import net.zalvelia.ikev2.common.ViewSingleEvent
import net.zalvelia.ikev2.data.models.Server

sealed class ServersSingleEvent : ViewSingleEvent {

    data object NavigateToMainScreen: ServersSingleEvent()

    data class ShowFullScreenAd(val server: Server): ServersSingleEvent()

    data object NavigateToBilling: ServersSingleEvent()

    data object ShowGPlayWeeklyPlanSubscription: ServersSingleEvent()
}
