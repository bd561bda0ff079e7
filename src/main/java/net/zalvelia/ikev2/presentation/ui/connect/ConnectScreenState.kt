/*
 * Models the connect screen's states as a closed hierarchy, so code that matches on them with
 * `when` can cover every case. Each leaf data class takes its own premium flag and server pair and
 * passes them to the base constructor. The base exposes them as isPremium and server, so callers
 * can read both without knowing which leaf they hold. Connecting groups four progress stages under
 * a sealed parent of its own.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import net.zalvelia.ikev2.common.ViewState

sealed class ConnectScreenState(
    val isPremium: Boolean,
    val server: Pair<Int, String?>
) : ViewState {

    data class Disconnected(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>,
        //  show ads banner at the bottom or not
        val showingBottomBanner: Boolean
    ) : ConnectScreenState(isPremiumInner, currentServer)

    /**
     * Because Connecting is sealed, one `is Connecting` check matches all four progress stages,
     * while a `when` can still tell each stage apart.
     */
    sealed class Connecting(
        isPremiumInner: Boolean,
        currentServer: Pair<Int, String?>
    ) : ConnectScreenState(isPremiumInner, currentServer) {
        data class ProgressStartWithConfig(
            val isPremiumInner: Boolean,
            val currentServer: Pair<Int, String?>,
            val showingBottomBanner: Boolean
        ) : Connecting(isPremiumInner, currentServer)

        data class ProgressStartNoConfig(
            val isPremiumInner: Boolean,
            val currentServer: Pair<Int, String?>,
            val showingBottomBanner: Boolean
        ) : Connecting(isPremiumInner, currentServer)

        data class ProgressConfigWasUploaded(
            val isPremiumInner: Boolean,
            val currentServer: Pair<Int, String?>,
            val showingBottomBanner: Boolean
        ) : Connecting(isPremiumInner, currentServer)

        data class ProgressAfterTheAd(
            val isPremiumInner: Boolean,
            val currentServer: Pair<Int, String?>,
            val showingBottomBanner: Boolean
        ) : Connecting(isPremiumInner, currentServer)
    }

    /**
     * nextState holds another screen state, so states can nest here, and it may be null. Unlike
     * most leaves, this one has no bottom-banner flag.
     */
    data class ShowingDialog(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>,
        val message: String,
        val nextState: ConnectScreenState?,
        val dialogType: ConnectScreenViewModel.DialogType,
        val adType: String?
    ) : ConnectScreenState(isPremiumInner, currentServer)

    data class Connected(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>,
        val showingBottomBanner: Boolean
    ) : ConnectScreenState(isPremiumInner, currentServer)

    /**
     * Like ShowingDialog, this state carries no bottom-banner flag.
     */
    data class ShowingReviewPopup(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>
    ) : ConnectScreenState(isPremiumInner, currentServer)

    data class Disconnecting(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>,
        val showingBottomBanner: Boolean
    ) : ConnectScreenState(isPremiumInner, currentServer)

    /**
     * toastMessage is nullable, so an Error state can exist with no message text.
     */
    data class Error(
        val isPremiumInner: Boolean,
        val currentServer: Pair<Int, String?>,
        val showingBottomBanner: Boolean,
        val toastMessage: String?
    ) : ConnectScreenState(isPremiumInner, currentServer)
}
