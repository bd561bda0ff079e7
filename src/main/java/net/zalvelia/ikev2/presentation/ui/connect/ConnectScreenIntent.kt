/*
 * Lists every event the connect screen can raise as a ViewIntent: fragment lifecycle steps,
 * actions deferred until an ad finishes, VPN service state changes, and user actions. Because the
 * class is sealed, a `when` over it can be exhaustive, so a new subclass forces every such `when`
 * to handle it.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import net.zalvelia.ikev2.common.ViewIntent

sealed class ConnectScreenIntent : ViewIntent {
    data object FragmentViewInitialized : ConnectScreenIntent()
    data object FragmentRestored : ConnectScreenIntent()
    data object FragmentDestroyed : ConnectScreenIntent()

    /**
     * Each of these three names an action that is held back until an ad has been shown.
     */
    data object ConnectAfterTheAd : ConnectScreenIntent()
    data object NavigateToServersListAfterTheAd : ConnectScreenIntent()
    data object AddTimeAfterTheAd : ConnectScreenIntent()

    data object ExtendSessionTime : ConnectScreenIntent()
    data object CompleteDisconnecting : ConnectScreenIntent()
    data object ChooseServer : ConnectScreenIntent()
    data object SetNextStateAfterDialog : ConnectScreenIntent()
    data object VpnServiceConnected : ConnectScreenIntent()
    /**
     * Carries the VPN connection state as it was when the server was picked.
     */
    data class ServerWasSelected(val vpnIsConnected: Boolean) : ConnectScreenIntent()
    data object VpnServiceDisconnected : ConnectScreenIntent()
    data object VpnServiceError : ConnectScreenIntent()
    data object DisconnectingAfterReview : ConnectScreenIntent()
    data object UpdateCurrentServer : ConnectScreenIntent()
    data object Disconnect : ConnectScreenIntent()
    data object Connect : ConnectScreenIntent()
    data object OpenSettings : ConnectScreenIntent()
    data object OpenBilling : ConnectScreenIntent()
    /**
     * The choice arrives as a plain Int.
     */
    data class BeforeRewardedPopUpClosed(val choice: Int) : ConnectScreenIntent()
    /**
     * The ad type is passed as a free-form String.
     */
    data class AdWasClosedBeforeCompletion(val adType: String) : ConnectScreenIntent()

    data object ShowBottomBanner : ConnectScreenIntent()
}
