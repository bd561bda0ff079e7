/*
 * Because the hierarchy is sealed, a when over these actions can be exhaustive. Connecting and
 * Disconnected each group two variants that the view model tells apart. Data objects carry
 * nothing; the data classes carry the values the action needs: the elapsed time with a possibly
 * null state, an ad type, or a toast text.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import net.zalvelia.ikev2.common.ViewAction

/**
 * Actions the connect screen's view model runs for its intents, broadcasts and timeouts.
 */
sealed class ConnectScreenAction : ViewAction {
    sealed class Connecting : ConnectScreenAction() {
        /**
         * Connecting comes in two cases, depending on whether the server config is ready or still
         * awaited.
         */
        data object ConnectingWithConfigReady : Connecting()
        data object WaitingForServerConfig : Connecting()
    }

    data object Disconnecting : ConnectScreenAction()

    sealed class Disconnected : ConnectScreenAction() {
        /**
         * These tell a disconnect made by the code apart from one the user asked for.
         */
        data object ProgrammaticallyDisconnected : Disconnected()
        data object UserDisconnected : Disconnected()
    }

    data object ConnectionEstablished : ConnectScreenAction()
    data object ErrorOccurred : ConnectScreenAction()
    data object NavigateToSettings : ConnectScreenAction()
    data object NavigateToBilling : ConnectScreenAction()
    data object WatchAdForSessionExtension : ConnectScreenAction()
    data object NavigateToServerList : ConnectScreenAction()
    data object RegisterReceivers : ConnectScreenAction()
    data object UnregisterReceivers : ConnectScreenAction()
    /**
     * currentState may be null.
     */
    data class UpdateTimers(val timeElapsed: Long, val currentState: ConnectScreenState?) : ConnectScreenAction()
    data object RestoreConnectedState : ConnectScreenAction()
    data object UpdateCurrentServer : ConnectScreenAction()
    data object SetStateAfterCreation : ConnectScreenAction()
    data object ShowBottomBanner : ConnectScreenAction()
    data class TryToShowFullScreenAd(val adType: String) : ConnectScreenAction()
    data object TryToShowReviewPopup : ConnectScreenAction()
    data object CompleteDisconnecting : ConnectScreenAction()
    data object AddSessionTime : ConnectScreenAction()
    data class ShowErrorToast(val toastMessage: String) : ConnectScreenAction()
    data object CheckUserIp : ConnectScreenAction()
}
