/*
 * Sealed set of one-shot connect-screen events, each a ViewSingleEvent; those with data carry a
 * navigation action id, an ad type string, or elapsed time with subscription status.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import net.zalvelia.ikev2.common.ViewSingleEvent

sealed class ConnectScreenSingleEvent : ViewSingleEvent {
    data class NavigateTo(val navAction: Int) : ConnectScreenSingleEvent()
    data object AddSessionTime : ConnectScreenSingleEvent()

    data class ShowFullScreenAd(val adType: String) : ConnectScreenSingleEvent()
    data class UpdateTimer(
        val timeElapsed: Long,
        val hasActiveSubscription: Boolean
    ) : ConnectScreenSingleEvent()
    data object ShowBeforeRewardedPopup : ConnectScreenSingleEvent()
}
