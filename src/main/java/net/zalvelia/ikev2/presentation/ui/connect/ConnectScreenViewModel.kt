/*
 * Presents the VPN connect screen as a state machine: the fragment sends intents to
 * processTheIntent, which turns them into actions for handleAction, and each action either
 * replaces the screen state or launches a one-off event such as navigation, an ad or a timer tick.
 * Connecting first makes sure a server configuration is on hand, waiting up to eight seconds for
 * the remote server flow if needed, and then sends a connect command. Several steps can be
 * preceded by a rewarded or full-screen ad, gated by a stored launch counter, the subscription
 * flag and ad availability. Two broadcast receivers feed timer updates and automatic disconnects
 * back into the same action path, and must be registered and unregistered in pairs around the
 * fragment's view. The fields currentState and nextState hold the state to restore after the view
 * is recreated and the state to apply once a dialog is dismissed.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.obravio.subscriptionmanager.SubscriptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseViewModel
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import net.zalvelia.ikev2.domain.usecases.UserIpChecker
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl
import net.zalvelia.ikev2.domain.vpncommandsender.VpnServiceCommand
import net.zalvelia.ikev2.presentation.ui.VpnServiceHelper
import net.zalvelia.ikev2.presentation.utils.RemoteConfigUtils
import net.zalvelia.ikev2.presentation.utils.getHasInternet
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * ViewModel for the Connect Screen.
 *
 * This ViewModel manages the connection state of the VPN service.
 * */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class ConnectScreenViewModel @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val serversRemoteServiceImpl: ServersRemoteServiceImpl,
    private val currentServerServiceImpl: CurrentServerServiceImpl,
    private val prefs: SharedPreferences,
    private val vpnCommandSender: VpnCommandSenderImpl,
) : BaseViewModel<ConnectScreenIntent, ConnectScreenAction, ConnectScreenState, ConnectScreenSingleEvent>
() {
    /**
     * Holds the last value from the counter broadcast; it is subtracted from the current
     * wall-clock milliseconds to get the elapsed time.
     */
    private var connectionStartValue: Long = 0

    /**
     * Whether the bottom banner should be shown; it is copied into every rebuilt state, so it
     * takes effect at the next state change.
     */
    private var isBottomBannerShowing = false

    /**
     * The last settled state that setStateAfterCreation restores. It is only set for Disconnected,
     * Connected, ProgressStartWithConfig and Disconnecting, never for Error or dialog states.
     */
    private var currentState: ConnectScreenState? = null
    /**
     * The state to apply once a dialog closes; stateShowDialog fills it, and the
     * SetNextStateAfterDialog intent applies it.
     */
    private var nextState: ConnectScreenState? = null

    /**
     * The state collector started by the latest server selection, kept so the next selection can
     * cancel it.
     */
    private var serverSelectionJob: Job? = null

    /**
     * Receives timer ticks while registered. It passes the state as it is at receive time, so
     * updateTimers forwards a tick only if the screen is Connected at that moment.
     */
    private val counterUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "net.zalvelia.ikev2.counter_updated") {
                // A broadcast without the extra yields 0, so the elapsed value becomes the full
                // current time in milliseconds.
                val accumulatedSeconds = intent.getLongExtra("counter_value", 0)
                connectionStartValue = accumulatedSeconds

                val newValue = System.currentTimeMillis() - connectionStartValue
                handleAction(ConnectScreenAction.UpdateTimers(newValue, _state.value))
            }
        }
    }

    /**
     * An auto-disconnect broadcast is treated like any other programmatic disconnect and moves the
     * screen to Disconnected.
     */
    private val autoDisconnectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "net.zalvelia.ikev2.autodisconnect") {
                handleAction(ConnectScreenAction.Disconnected.ProgrammaticallyDisconnected)
            }
        }
    }

    /**
     * Central dispatcher. Every branch either writes _state, records currentState, launches a
     * single event or delegates to a private helper, and helpers post further actions back through
     * this method.
     */
    override fun handleAction(action: ConnectScreenAction) {
        when (action) {
            is ConnectScreenAction.Connecting -> {
                // The inner when picks between connecting with a configuration already cached and
                // waiting for one to arrive.
                when (action) {
                    ConnectScreenAction.Connecting.ConnectingWithConfigReady -> connectingWithConfigReady()
                    is ConnectScreenAction.Connecting.WaitingForServerConfig -> waitForServerConfig()
                }
            }

            ConnectScreenAction.Disconnecting -> {
                startDisconnecting()
            }

            // Both disconnect kinds build the same state. They also record it in currentState so a
            // recreated view returns to Disconnected.
            ConnectScreenAction.Disconnected.ProgrammaticallyDisconnected -> {
                _state.value = ConnectScreenState.Disconnected(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing
                )
                currentState = _state.value
            }

            ConnectScreenAction.Disconnected.UserDisconnected -> {
                _state.value = ConnectScreenState.Disconnected(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing
                )
                currentState = _state.value
            }

            ConnectScreenAction.ConnectionEstablished -> {
                _state.value = ConnectScreenState.Connected(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing
                )
                currentState = _state.value
            }

            // Refetches the server list so a retry has fresh data. currentState is left as it was,
            // so recreating the view brings back the last settled state instead of the error.
            ConnectScreenAction.ErrorOccurred -> {
                serversRemoteServiceImpl.fetchServers(viewModelScope)
                _state.value = ConnectScreenState.Error(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing, null
                )
            }

            ConnectScreenAction.NavigateToSettings -> {
                handleNavigateToSettings()
            }

            ConnectScreenAction.NavigateToBilling -> {
                handleNavigateToBilling()
            }

            // Logs the metric before asking the view to show the rewarded ad; the time is only
            // added when the AddTimeAfterTheAd intent comes back.
            ConnectScreenAction.WatchAdForSessionExtension -> {
                MetricsEventSender.watchAdForSessionExtensionEvent()
                tryToShowFullScreenAd("rewarded_extend_session_time")
            }

            ConnectScreenAction.NavigateToServerList -> {
                handleNavigateToServerList()
            }

            ConnectScreenAction.RegisterReceivers -> {
                registerReceivers()
            }

            ConnectScreenAction.UnregisterReceivers -> {
                unregisterReceivers()
            }

            is ConnectScreenAction.UpdateTimers -> {
                updateTimers(action.timeElapsed, action.currentState)
            }

            ConnectScreenAction.RestoreConnectedState -> {
                restoreConnectedState()
            }

            ConnectScreenAction.UpdateCurrentServer -> {
                updateServerCountryView()
            }

            ConnectScreenAction.SetStateAfterCreation -> {
                setStateAfterCreation()
            }

            ConnectScreenAction.ShowBottomBanner -> {
                showBottomBanner()
            }

            is ConnectScreenAction.TryToShowFullScreenAd -> {
                tryToShowFullScreenAd(action.adType)
            }

            // No bottom-banner flag is passed here, unlike the other screen states.
            ConnectScreenAction.TryToShowReviewPopup ->
                _state.value = ConnectScreenState.ShowingReviewPopup(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName()
                )

            ConnectScreenAction.CompleteDisconnecting -> {
                tryToDisconnect()
            }

            ConnectScreenAction.AddSessionTime -> {
                addSessionTime()
            }

            is ConnectScreenAction.ShowErrorToast -> {
                // The toast text travels inside the Error state; ErrorOccurred uses the same state
                // with a null message.
                _state.value = ConnectScreenState.Error(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing, action.toastMessage
                )
            }
            ConnectScreenAction.CheckUserIp -> {
                checkUserIp()
            }
        }
    }

    /**
     * Maps each intent from the fragment to one or more actions or helper calls; intents that
     * follow an ad or dialog resume the flow the ad interrupted.
     */
    override fun processTheIntent(intent: ConnectScreenIntent) {
        when (intent) {
            ConnectScreenIntent.FragmentViewInitialized -> {
                // Receivers are registered before the state is set, so a broadcast sent after the
                // view is ready reaches this view model. The user IP check runs last.
                handleAction(ConnectScreenAction.RegisterReceivers)
                handleAction(ConnectScreenAction.SetStateAfterCreation)
                handleAction(ConnectScreenAction.CheckUserIp)
            }

            is ConnectScreenIntent.Connect -> {
                MetricsEventSender.connectionClickEvent()
                // Does not connect directly: it may first show a popup before the rewarded ad,
                // otherwise it goes straight to the config check.
                showBeforeRewardedPopup()
            }

            ConnectScreenIntent.Disconnect -> {
                MetricsEventSender.disconnectClickEvent()
                handleAction(ConnectScreenAction.Disconnecting)
            }

            ConnectScreenIntent.OpenSettings -> {
                handleAction(ConnectScreenAction.NavigateToSettings)
            }

            ConnectScreenIntent.OpenBilling -> {
                handleAction(ConnectScreenAction.NavigateToBilling)
            }

            ConnectScreenIntent.ExtendSessionTime -> {
                handleAction(ConnectScreenAction.WatchAdForSessionExtension)
            }

            ConnectScreenIntent.ChooseServer -> {
                proceedNavigateToServerList()
            }

            ConnectScreenIntent.FragmentDestroyed -> {
                handleAction(ConnectScreenAction.UnregisterReceivers)
            }

            ConnectScreenIntent.FragmentRestored -> {
                handleAction(ConnectScreenAction.SetStateAfterCreation)
            }

            is ConnectScreenIntent.UpdateCurrentServer -> {
                handleAction(ConnectScreenAction.UpdateCurrentServer)
            }

            ConnectScreenIntent.VpnServiceConnected -> {
                handleAction(ConnectScreenAction.ConnectionEstablished)
            }

            ConnectScreenIntent.VpnServiceDisconnected -> {
                handleAction(ConnectScreenAction.Disconnected.UserDisconnected)
            }

            ConnectScreenIntent.VpnServiceError -> {
                handleAction(ConnectScreenAction.ErrorOccurred)
            }

            is ConnectScreenIntent.ServerWasSelected -> {
                serverWasSelected(intent.vpnIsConnected)
            }

            ConnectScreenIntent.ShowBottomBanner -> {
                bottomBannerWaitForConfig()
            }

            is ConnectScreenIntent.AdWasClosedBeforeCompletion -> {
                stateShowDialog(intent.adType, DialogType.AdWasClosedBeforeCompletion)
            }

            ConnectScreenIntent.ConnectAfterTheAd -> {
                // Shows progress before the connect command is sent asynchronously, so the view
                // reflects the attempt right away.
                _state.value = ConnectScreenState.Connecting.ProgressAfterTheAd(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing
                )
                tryToConnect()
            }

            is ConnectScreenIntent.SetNextStateAfterDialog -> {
                // Applies whatever stateShowDialog stored. If no dialog set it, this writes null.
                _state.value = nextState
            }

            // Continues the disconnect that startDisconnecting paused for the review popup.
            ConnectScreenIntent.DisconnectingAfterReview -> {
                progressDisconnectingAfterReview()
            }

            ConnectScreenIntent.CompleteDisconnecting -> {
                handleAction(ConnectScreenAction.CompleteDisconnecting)
            }

            ConnectScreenIntent.AddTimeAfterTheAd -> {
                handleAction(ConnectScreenAction.AddSessionTime)
            }

            is ConnectScreenIntent.NavigateToServersListAfterTheAd -> {
                handleAction(ConnectScreenAction.NavigateToServerList)
            }
            is ConnectScreenIntent.BeforeRewardedPopUpClosed -> {
                handleBeforeRewardedPopUpChoice(intent.choice)
            }
        }
    }

    private fun handleNavigateToServerList() {
        launchSingleEvent(
            ConnectScreenSingleEvent.NavigateTo(
                R.id.action_connect_fragment_to_servers_fragment
            )
        )
    }

    private fun handleNavigateToBilling() {
        launchSingleEvent(
            ConnectScreenSingleEvent.NavigateTo(
                R.id.action_connect_fragment_to_billing_fragment
            )
        )
    }

    private fun handleNavigateToSettings() {
        launchSingleEvent(
            ConnectScreenSingleEvent.NavigateTo(
                R.id.action_connect_fragment_to_settings_fragment
            )
        )
    }

    /**
     * Each new remote-config state re-evaluates the banner: a Loaded state runs the banner checks,
     * and any other state clears the flag. The collector lives as long as viewModelScope.
     */
    private fun bottomBannerWaitForConfig() {
        viewModelScope.launch {
            RemoteConfigUtils.state.collect { state ->
                when (state) {
                    is RemoteConfigUtils.RemoteConfigState.Loaded -> {
                        handleAction(ConnectScreenAction.ShowBottomBanner)
                    }

                    else -> {
                        isBottomBannerShowing = false
                    }
                }
            }
        }
    }

    /**
     * The ad type string is passed through to the view. When the ad finishes or is closed, the
     * view answers with an intent such as ConnectAfterTheAd or AdWasClosedBeforeCompletion.
     */
    private fun tryToShowFullScreenAd(adType: String) {
        launchSingleEvent(ConnectScreenSingleEvent.ShowFullScreenAd(adType))
    }

    /**
     * Entry point for starting a connection. It checks for a network, refreshes the subscription
     * status, stamps the start time, and then chooses a path based on the last cached server list.
     */
    internal fun checkForServerConfig() {
        if (!(appContext.getHasInternet())) {
            // The 1000 ms delay lets the press register before the Error state with the toast text
            // is set, and that state is then replaced by Disconnected.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    handleAction(
                        ConnectScreenAction.ShowErrorToast(
                            appContext.getString(
                                R.string.no_internet_connection_please_check_your_internet_connection_and_try_again
                            )
                        )
                    )
                    handleAction(ConnectScreenAction.Disconnected.ProgrammaticallyDisconnected)
                },
                1000
            )
            return
        }
        SubscriptionManager.fetchSubscriptionStatus(appContext)
        VpnServiceHelper.startTime = System.currentTimeMillis()
        // Reads only the replay cache, so nothing waits here; an empty cache or null data gives
        // null.
        val currentServerRaw =
            serversRemoteServiceImpl.serversSharedFlow.replayCache.lastOrNull()?.data
        // Null or empty data goes to waitForServerConfig, which suspends until the flow emits or
        // eight seconds pass.
        if (currentServerRaw.isNullOrEmpty()) {
            handleAction(ConnectScreenAction.Connecting.WaitingForServerConfig)
        } else {
            // The raw list exists but getServer found no match for the current selection, so the
            // user is reset to Disconnected and sent to the server list after 100 ms.
            if (currentServerServiceImpl.getServer(currentServerRaw) != null) {
                handleAction(ConnectScreenAction.Connecting.ConnectingWithConfigReady)
            } else {
                handleAction(ConnectScreenAction.Disconnected.ProgrammaticallyDisconnected)
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        handleAction(ConnectScreenAction.NavigateToServerList)
                    },
                    100
                )
            }
        }
    }

    /**
     * Delegates to UserIpChecker in viewModelScope, so the check stops when the view model is
     * cleared.
     */
    private fun checkUserIp() = UserIpChecker.checkUserIp(viewModelScope, prefs)

    /**
     * Sends the command from a coroutine and does not change state; the Disconnected state comes
     * back later through the VpnServiceDisconnected intent.
     */
    private fun tryToDisconnect() {
        viewModelScope.launch {
            vpnCommandSender.sendCommand(VpnServiceCommand.Disconnect)
        }
    }

    /**
     * After a new server is chosen, it disconnects if a VPN is up and then reconnects through
     * checkForServerConfig once a Disconnected state is seen.
     */
    private fun serverWasSelected(vpnIsConnected: Boolean) {
        // The variable lets the coroutine reach its own Job, which is only assigned after launch
        // returns.
        var stateJob: Job? = null
        if (vpnIsConnected) disconnectAfterServerSelection()
        // Keeps collecting until a Disconnected state arrives while a subscription is active.
        // Without an active subscription the collector stays alive until the scope is cleared or
        // another server is selected.
        serverSelectionJob?.cancel()
        stateJob = viewModelScope.launch {
            // onEach with yield suspends before each value is handled, giving other coroutines on
            // the dispatcher a turn first.
            _state.onEach { yield() }.collect { state ->
                if (state is ConnectScreenState.Disconnected) {
                    if (SubscriptionUtils.hasActiveSubscription) {
                        // Cancelling does not stop the current lambda, so checkForServerConfig
                        // still runs once and later emissions are no longer collected.
                        stateJob?.cancel()
                        checkForServerConfig()
                    }
                }
            }
        }
        serverSelectionJob = stateJob
    }

    /**
     * Shows Disconnecting before sending the command. The collector in serverWasSelected then
     * waits for the resulting Disconnected state.
     */
    private fun disconnectAfterServerSelection() {
        _state.value = ConnectScreenState.Disconnecting(
            SubscriptionUtils.hasActiveSubscription,
            currentServerFlagAndName(),
            isBottomBannerShowing,
        )
        tryToDisconnect()
    }

    /**
     * Used on first creation and on restore. With no recorded state it starts as Disconnected with
     * the current server's flag and name.
     */
    private fun setStateAfterCreation() {
        if (currentState != null)
            _state.value = currentState
        else
            _state.value = ConnectScreenState.Disconnected(
                SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                isBottomBannerShowing
            )
    }

    /**
     * From Android 13 (TIRAMISU) on, a runtime receiver must declare whether it is exported.
     * RECEIVER_NOT_EXPORTED only accepts broadcasts from this app. Older versions use the overload
     * without flags.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerReceivers() {
        val counterFilter = IntentFilter("net.zalvelia.ikev2.counter_updated")
        val autoDiscFilter = IntentFilter("net.zalvelia.ikev2.autodisconnect")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(counterUpdateReceiver, counterFilter, Context.RECEIVER_NOT_EXPORTED)
            appContext.registerReceiver(autoDisconnectReceiver, autoDiscFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            appContext.registerReceiver(counterUpdateReceiver, counterFilter)
            appContext.registerReceiver(autoDisconnectReceiver, autoDiscFilter)
        }
    }

    /**
     * The receivers are registered on the application context, so this call must pair with
     * registerReceivers. Android throws IllegalArgumentException when unregistering a receiver
     * that is not registered.
     */
    private fun unregisterReceivers() {
        appContext.unregisterReceiver(counterUpdateReceiver)
        appContext.unregisterReceiver(autoDisconnectReceiver)
    }

    /**
     * The banner is hidden when a subscription is active, Appodeal is unavailable, or the stored
     * launchCounter is 0 or missing. Otherwise the flag is set and the current state is rebuilt
     * with it.
     */
    private fun showBottomBanner() {
        if (SubscriptionUtils.hasActiveSubscription || !AppodealUtils.isAppodealAvailable(appContext) || prefs.getLong("launchCounter", 0) == 0L) {
            isBottomBannerShowing = false
            return
        } else {
            isBottomBannerShowing = true
            // Only the four settled states are rebuilt. Connecting, dialog and review states keep
            // their old flag until the next state change.
            when (val currentState = state.value) {
                is ConnectScreenState.Disconnected -> {
                    _state.value =
                        ConnectScreenState.Disconnected(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                }

                is ConnectScreenState.Error -> {
                    // Rebuilding the Error state drops any toast message, so the toast is not
                    // shown again.
                    _state.value =
                        ConnectScreenState.Error(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing, null
                        )
                }

                is ConnectScreenState.Connected -> {
                    _state.value =
                        ConnectScreenState.Connected(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                }

                is ConnectScreenState.Disconnecting -> {
                    _state.value =
                        ConnectScreenState.Disconnecting(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                }

                else -> {
                    return
                }
            }
        }
    }

    /**
     * Refreshes the flag and country name after a server change, but only while idle (Disconnected
     * or Error). During a connection the displayed server stays as it was.
     */
    private fun updateServerCountryView() {
        when (val currentState = state.value) {
            is ConnectScreenState.Disconnected -> {
                _state.value = ConnectScreenState.Disconnected(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing
                )
            }

            is ConnectScreenState.Error -> {
                _state.value = ConnectScreenState.Error(
                    SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                    isBottomBannerShowing, null
                )
            }

            else -> {
                return
            }
        }
    }

    /**
     * Ticks that arrive in any state other than Connected are dropped. The subscription flag goes
     * with each tick so the view can handle timing for subscribers differently.
     */
    private fun updateTimers(timeElapsed: Long, currentState: ConnectScreenState?) {
        when (currentState) {
            is ConnectScreenState.Connected -> {
                launchSingleEvent(
                    ConnectScreenSingleEvent.UpdateTimer(
                        timeElapsed,
                        SubscriptionUtils.hasActiveSubscription
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Writes Connected without setting currentState, unlike ConnectionEstablished.
     */
    private fun restoreConnectedState() {
        _state.value = ConnectScreenState.Connected(
            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
            isBottomBannerShowing
        )
    }

    /**
     * Only sends the command; the Connected state arrives through the VpnServiceConnected intent.
     */
    internal fun tryToConnect() {
        viewModelScope.launch {
            vpnCommandSender.sendCommand(VpnServiceCommand.Connect)
        }
    }

    /**
     * Message shown in the dialog for the given ad type
     * */
    private fun chooseDialogString(adType: String): String {
        // Ad types not listed here, such as "click_country_list", give an empty message.
        return when (adType) {
            "click_connect_rewarded" -> {
                appContext.getString(R.string.to_connect_to_the_server_as_a_reward_please_watch_the_video_till_the_end)
            }

            "click_disconnect" -> {
                appContext.getString(R.string.to_disconnect_from_the_server_please_watch_the_video_till_the_end)
            }

            "rewarded_extend_session_time" -> {
                appContext.getString(R.string.to_add_the_time_to_the_session_as_a_reward_watch_the_ad_till_the_end)
            }

            else -> ""
        }
    }

    /**
     * dialog types
     * */
    sealed class DialogType {
        data object AdWasClosedBeforeCompletion : DialogType()
        data object SomeDialog : DialogType()
    }

    /**
     * Works out where the screen goes after the dialog and then shows the dialog with that target.
     * For example, with "click_disconnect" the VPN is still up, so nextState becomes Connected;
     * with "click_connect_rewarded" nothing connected, so it becomes Disconnected.
     */
    private fun stateShowDialog(adType: String, reason: DialogType) {
        when (reason) {
            DialogType.AdWasClosedBeforeCompletion -> {
                nextState = when (adType) {
                    "click_connect_rewarded" -> {
                        ConnectScreenState.Disconnected(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                    }

                    "click_disconnect" -> {
                        ConnectScreenState.Connected(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                    }

                    "rewarded_extend_session_time" -> {
                        ConnectScreenState.Connected(
                            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                            isBottomBannerShowing
                        )
                    }

                    else -> {
                        // An unknown ad type keeps the previous nextState, which is null before
                        // any dialog.
                        nextState
                    }
                }
            }

            DialogType.SomeDialog -> {
                // For this dialog type the screen returns to the last settled state.
                nextState = currentState
            }
        }
        // The dialog state carries the message, the return state, the reason and the ad type, so
        // the view can render it and send SetNextStateAfterDialog.
        _state.value = ConnectScreenState.ShowingDialog(
            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
            chooseDialogString(adType), nextState, reason, adType
        )
    }

    private fun addSessionTime() {
        launchSingleEvent(ConnectScreenSingleEvent.AddSessionTime)
    }

    /**
     * Waits for a server configuration. If the flow emits usable data first, it connects (or shows
     * the connect ad); if eight seconds pass first, it shows an error toast and refetches.
     */
    private fun waitForServerConfig() {
        _state.value = ConnectScreenState.Connecting.ProgressStartNoConfig(
            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
            isBottomBannerShowing
        )
        val handler = Handler(Looper.getMainLooper())
        var serverJob: Job? = null
        // Timeout path: stops the collector, reports the failure with the current network status,
        // and starts a new fetch. It does not leave the connecting state itself.
        val runnableCode = Runnable {
            serverJob?.cancel()
            handleAction(
                ConnectScreenAction.ShowErrorToast(
                    appContext.getString(R.string.weak_or_no_connection_to_our_servers_please_check_your_internet)
                )
            )
            MetricsEventSender.noConfigReceivedEvent(appContext.getHasInternet())
            serversRemoteServiceImpl.fetchServers(viewModelScope)
        }
        serverJob = viewModelScope.launch(Dispatchers.IO) {
            serversRemoteServiceImpl.serversSharedFlow.collect { configUploaded ->
                if (configUploaded.data != null) {
                    // Data has arrived, so the pending eight-second timeout on this handler is
                    // removed.
                    handler.removeCallbacksAndMessages(null)
                    if (currentServerServiceImpl.getServer(configUploaded.data) != null) {
                        _state.value =
                            ConnectScreenState.Connecting.ProgressConfigWasUploaded(
                                SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
                                isBottomBannerShowing
                            )
                        // Same ad gate as connectingWithConfigReady: non-zero launchCounter, no
                        // subscription and Appodeal available.
                        if (prefs.getLong("launchCounter", 0) != 0L && !SubscriptionUtils.hasActiveSubscription &&
                            AppodealUtils.isAppodealAvailable(appContext)
                        ) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    handleAction(ConnectScreenAction.TryToShowFullScreenAd("click_connect_rewarded"))
                                },
                                100
                            )
                        } else {
                            tryToConnect()
                        }
                    } else {
                        // The configuration does not contain the selected server, so the user is
                        // returned to Disconnected and sent straight to the server list.
                        handleAction(ConnectScreenAction.Disconnected.ProgrammaticallyDisconnected)
                        handleAction(ConnectScreenAction.NavigateToServerList)
                    }
                }
                // Runs after every emission, even one with null data, so the collector handles at
                // most one value.
                serverJob?.cancel()
            }
        }
        // Starts the timeout only after the collector is launched, so serverJob is already
        // assigned when the runnable runs.
        handler.postDelayed(runnableCode, 8000)
    }

    /**
     * The configuration is already cached: it records the progress state as currentState, then
     * either shows the rewarded ad after 100 ms or connects directly.
     */
    private fun connectingWithConfigReady() {
        _state.value = ConnectScreenState.Connecting.ProgressStartWithConfig(
            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
            isBottomBannerShowing
        )
        currentState = _state.value
        if (prefs.getLong("launchCounter", 0) != 0L && !SubscriptionUtils.hasActiveSubscription &&
            AppodealUtils.isAppodealAvailable(appContext)) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    handleAction(ConnectScreenAction.TryToShowFullScreenAd("click_connect_rewarded"))
                },
                100
            )
        } else {
            tryToConnect()
        }
    }

    /**
     * Runs after the review popup. It applies the same ad gate as the other flows before
     * disconnecting.
     */
    private fun progressDisconnectingAfterReview() {
        if (prefs.getLong("launchCounter", 0) != 0L && !SubscriptionUtils.hasActiveSubscription &&
            AppodealUtils.isAppodealAvailable(appContext)
        ) {
            handleAction(ConnectScreenAction.TryToShowFullScreenAd("click_disconnect"))
        } else {
            tryToDisconnect()
        }
    }

    /**
     * Shows Disconnecting, then picks one of three paths: the review popup, a disconnect ad, or an
     * immediate disconnect.
     */
    private fun startDisconnecting() {
        _state.value = ConnectScreenState.Disconnecting(
            SubscriptionUtils.hasActiveSubscription, currentServerFlagAndName(),
            isBottomBannerShowing
        )
        currentState = _state.value
        // 0 % 10 is 0, so a missing or zero counter also shows the review popup. For example, a
        // counter of 20 shows the review, while 23 without a subscription shows the ad. The review
        // path does not disconnect here; it waits for DisconnectingAfterReview.
        if (prefs.getLong("launchCounter", 0) % 10 == 0L) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    handleAction(ConnectScreenAction.TryToShowReviewPopup)
                },
                100
            )
        } else if (prefs.getLong("launchCounter", 0) != 0L &&
            !SubscriptionUtils.hasActiveSubscription &&
            AppodealUtils.isAppodealAvailable(appContext)
        ) {
            handleAction(ConnectScreenAction.TryToShowFullScreenAd("click_disconnect"))
        } else {
            tryToDisconnect()
        }
    }

    /**
     * Users who pass the ad gate first see a popup; their choice comes back through
     * BeforeRewardedPopUpClosed. Everyone else goes straight to checkForServerConfig.
     */
    private fun showBeforeRewardedPopup() {
        if (prefs.getLong("launchCounter", 0) != 0L && !SubscriptionUtils.hasActiveSubscription &&
            AppodealUtils.isAppodealAvailable(appContext)
        ) {
            launchSingleEvent(ConnectScreenSingleEvent.ShowBeforeRewardedPopup)
        } else {
            checkForServerConfig()
        }
    }

    // 1 continues with the connection, 2 opens billing, anything else does nothing
    private fun handleBeforeRewardedPopUpChoice(choice: Int) {
        when (choice) {
            1 -> {
                checkForServerConfig()
            }
            2 -> {
                handleAction(ConnectScreenAction.NavigateToBilling)
            }
        }
    }


    @SuppressLint("DiscouragedApi")
    internal fun currentServerFlagAndName(): Pair<Int, String?> {
        val currentServerCode = currentServerServiceImpl.getDraftCountryCode()
        val backendCountryName =
            currentServerServiceImpl.getCountryName(currentServerCode, appContext)
        val countryCodeLowercase = currentServerCode?.lowercase()
        val identifier = appContext.resources.getIdentifier(
            "ic_$countryCodeLowercase",
            "drawable",
            appContext.packageName
        )
        return Pair(identifier, backendCountryName)
    }

    /**
     * Logs the click, then either shows the "click_country_list" ad or navigates at once. After
     * the ad, the view continues through NavigateToServersListAfterTheAd.
     */
    private fun proceedNavigateToServerList() {
        MetricsEventSender.navigateToServerListEvent()
        if (prefs.getLong("launchCounter", 0) != 0L &&
            !SubscriptionUtils.hasActiveSubscription &&
            AppodealUtils.isAppodealAvailable(appContext)
        ) {
            handleAction(ConnectScreenAction.TryToShowFullScreenAd("click_country_list"))
        } else {
            handleAction(ConnectScreenAction.NavigateToServerList)
        }
    }
}
