/*
 * Drives the server-selection screen by mapping user intents either to actions or straight to the
 * selection logic, with results leaving as state updates or one-off events. A load request shows a
 * waiting dialog, subscribes to the remote service's shared flow and only then asks that service
 * to fetch. Each new collection from that flow becomes a loaded or error state. Clicking a server
 * may first show a full-screen ad. Choosing a paid server without an active subscription opens a
 * billing or weekly-plan screen, while any other choice is stored as the current server and
 * returns to the main screen.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.common.BaseViewModel
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.domain.ads.AppodealUtils
import net.zalvelia.ikev2.domain.subscription.ApphudUtils
import net.zalvelia.ikev2.domain.subscription.SubscriptionUtils
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

@HiltViewModel
class ServersViewModel @Inject constructor(
    private val serversRemoteServiceImpl: ServersRemoteServiceImpl,
    private val prefs: SharedPreferences,
    private val currentServerServiceImpl: CurrentServerServiceImpl,
    @ApplicationContext private val appContext: Context
) : BaseViewModel<ServersIntent, ServersAction, ServersState, ServersSingleEvent>() {

    /**
     * InitialIntent and ReloadServerList take the same loading path, and SelectServer skips the ad
     * check that ServerClicked applies.
     */
    override fun processTheIntent(intent: ServersIntent) {
        when(intent) {
            ServersIntent.InitialIntent -> {
                handleAction(ServersAction.FillServerList)
            }
            ServersIntent.BackPressed -> {
                handleAction(ServersAction.NavigateToMainScreen)
            }
            is ServersIntent.ServerClicked -> {
                serverWasClicked(intent.server)
            }
            ServersIntent.ReloadServerList -> {
                handleAction(ServersAction.FillServerList)
            }
            is ServersIntent.SelectServer -> {
                setServerOrOpenSubPlan(intent.server)
            }
        }
    }

    override fun handleAction(action: ServersAction) {
        when(action) {
            ServersAction.NavigateToMainScreen -> {
                launchSingleEvent(event = ServersSingleEvent.NavigateToMainScreen)
            }
            ServersAction.OpenWeeklyPlanSubscription -> {
                launchSingleEvent(event = ServersSingleEvent.ShowGPlayWeeklyPlanSubscription)
            }
            is ServersAction.SetServer -> {
                setServerOrOpenSubPlan(action.server)
            }
            ServersAction.FillServerList -> {
                fetchServers()
            }
        }
    }

    /**
     * Holds the collector of the latest load, so a reload can cancel it and only one collector
     * writes the state.
     */
    private var fetchJob: Job? = null

    private fun fetchServers() {
        fetchJob?.cancel()
        _state.update {
            ServersState.LoadingServersDialogShowing(appContext.getString(R.string.please_wait))
        }

        // The flow replays its last result, which after a failed load is the old empty list: only
        // what comes after it answers this fetch. Started undispatched, the collector subscribes
        // before the fetch begins.
        val serversFlow = serversRemoteServiceImpl.serversSharedFlow
        fetchJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.UNDISPATCHED) {
            serversFlow.drop(serversFlow.replayCache.size).collect { serverCollection ->
                if (serverCollection.data.isNullOrEmpty()) {
                    _state.update {
                        ServersState.LoadingError
                    }
                } else {
                    _state.update {
                        ServersState.Loaded(servers = serverCollection)
                    }
                }
            }
        }
        // Must come after the launch above: the collector has already subscribed, so the
        // collection this fetch emits is not missed.
        serversRemoteServiceImpl.fetchServers(viewModelScope)
    }

    private fun serverWasClicked(server: Server?) {
        MetricsEventSender.countryClickEvent()
        // The ad needs all four conditions: a nonzero launchCounter, no active subscription, a
        // non-null free server and ad availability. For example, with launchCounter at 0 the click
        // goes straight to selection.
        if (prefs.getLong("launchCounter", 0) != 0L &&
            !SubscriptionUtils.hasActiveSubscription &&
            server != null && server.free &&
            AppodealUtils.isAppodealAvailable(appContext)
        ) {
            launchSingleEvent(ServersSingleEvent.ShowFullScreenAd(server))
        } else {
            setServerOrOpenSubPlan(server)
        }
    }

    private fun setServerOrOpenSubPlan(server: Server?) {
        // Only a non-null paid server without a subscription is diverted; a null server falls
        // through to setServer(null) and navigation.
        if (server != null && !server.free && !SubscriptionUtils.hasActiveSubscription) {
            // Offers priced in RUB lead to the in-app billing screen, and any other currency leads
            // to the weekly-plan subscription.
            if (ApphudUtils.getCurrencyForOffers().equals("RUB")) {
                launchSingleEvent(ServersSingleEvent.NavigateToBilling)
            } else {
                launchSingleEvent(ServersSingleEvent.ShowGPlayWeeklyPlanSubscription)
            }
        } else {
            currentServerServiceImpl.setServer(server)
            launchSingleEvent(event = ServersSingleEvent.NavigateToMainScreen)
        }
    }
}
