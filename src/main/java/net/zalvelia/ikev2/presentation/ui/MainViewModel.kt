/*
 * Connects the UI to a VPN service. Commands from vpnCommandSender's flow start or stop a session,
 * and integer status codes that the service broadcasts back become VpnState values.
 * startListenBroadcast registers the receiver. initHelper must run first to create the
 * VpnServiceHelper; while the helper is null, each state update is skipped but isRunning is still
 * posted. Starting a session and reporting events both use the server that
 * currentServerServiceImpl picks from the newest entry in the remote service's replay cache.
 * onCleared unregisters the receiver and drops the helper.
 */
package net.zalvelia.ikev2.presentation.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obravio.ramx.ServiceManager
import com.obravio.ramx.VpnState
import com.obravio.ramx.util.MessageUtil
import com.obravio.ramx.util.Utils

import kotlinx.coroutines.launch

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl
import net.zalvelia.ikev2.domain.usecases.ConnectionEventSender
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl
import net.zalvelia.ikev2.domain.vpncommandsender.VpnServiceCommand
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val currentServerServiceImpl: CurrentServerServiceImpl,
    private val connectionEventRepository: ConnectionEventRepositoryImpl,
    private val vpnCommandSender: VpnCommandSenderImpl,
    private val serversRemoteServiceImpl: ServersRemoteServiceImpl,
    private val prefs: SharedPreferences,
) : ViewModel() {
    /**
     * Tracks whether the service reports an active tunnel. It holds no value until
     * startListenBroadcast posts false, and stopVpnConnection acts only when it is true.
     */
    val isRunning by lazy { MutableLiveData<Boolean>() }

    /**
     * The same instance is handed to VpnServiceHelper, which writes the state the UI shows; it
     * starts as null and onCleared posts null again.
     */
    val vpnStateToUI = MutableLiveData<VpnState?>(null)
    /**
     * Kept private and exposed read-only through getServerErrorCallback; nothing in this class
     * invokes the stored callback.
     */
    private val _serverErrorCallback = MutableLiveData<(() -> Unit)>()
    private val _connectPopupCallback = MutableLiveData<((Int) -> Unit)>()
    var serverWasSelected = false
    /**
     * Null until initHelper runs and again after onCleared; every call goes through ?. so state
     * handling is skipped while it is null.
     */
    private var vpnServiceHelper: VpnServiceHelper? = null

    /**
     * Handles each status broadcast. Each recognised code passes one VpnState to the helper and
     * posts the matching isRunning value; an unknown code, or a missing "key" extra (read as 0),
     * changes nothing.
     */
    private val mMsgReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Resolved on every broadcast, so events carry whichever server is current at that
            // moment; an empty replay cache passes null to getServer.
            val currentServerPriority = currentServerServiceImpl.getServer(
                serversRemoteServiceImpl.serversSharedFlow.replayCache.lastOrNull()?.data
            )
            // message codes broadcast by the VPN service
            when (intent?.getIntExtra("key", 0)) {
                // Codes 11 and 31 both report Connected and set isRunning to true.
                11 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Connected,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(true)
                }

                12 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Disconnected.Initial,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(false)
                }

                31 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Connected,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(true)
                }

                32 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Disconnected.RemoteDeclined,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(false)
                }

                // Code 40 is the only code mapped to a user-triggered disconnect, which the helper
                // handles without an error report.
                40 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Disconnected.UserTriggered,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(false)
                }

                41 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Disconnected.ClientSideError,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(false)
                }

                42 -> {
                    vpnServiceHelper?.handleVpnState(
                        VpnState.Disconnected.InvalidConfiguration.WrongFormat,
                        currentServerPriority,
                        prefs,
                        viewModelScope
                    )
                    isRunning.postValue(false)
                }
            }
        }
    }

    /**
     * Hands the resolved server's connection URL and country code to ServiceManager; when no
     * server resolves, both arguments are null.
     */
    private fun startVpnSession() {
        val server =
            currentServerServiceImpl.getServer(serversRemoteServiceImpl.serversSharedFlow.replayCache.lastOrNull()?.data)
        ServiceManager.startV2Ray(
            appContext,
            server?.ssConnectionUrl,
            server?.countryCode
        )
    }

    /**
     * Reads the current value directly, so a Disconnect command sends nothing to the service when
     * isRunning is false or unset.
     */
    private fun stopVpnConnection() {
        if (isRunning.value == true) {
            Utils.stopVService(appContext)
        }
    }

    /**
     * The loaded list is read later from serversSharedFlow's replay cache by startVpnSession and
     * the broadcast receiver.
     */
    fun fetchServers() {
        serversRemoteServiceImpl.fetchServers(scope = viewModelScope)
    }

    /**
     * Stored in LiveData so observers receive the latest callback set through
     * setConnectPopupCallback.
     */
    val connectPopupCallback: LiveData<((Int) -> Unit)>
        get() = _connectPopupCallback

    fun getServerErrorCallback(): LiveData<(() -> Unit)> {
        return _serverErrorCallback
    }

    /**
     * Calling this again creates a new helper with its own Handler. A later Connected state then
     * clears only the new Handler's delayed updates, not those pending on the old one.
     */
    fun initHelper() {
        vpnServiceHelper = VpnServiceHelper(
            connectionEventSender = ConnectionEventSender(connectionEventRepository),
            stateLD = vpnStateToUI
        )
    }

    /**
     * Connect starts a session without checking isRunning. Disconnect records the metric first and
     * then stops the service only if a tunnel is reported.
     */
    fun observeVpnServiceCommandsTrojan() {
        viewModelScope.launch {
            vpnCommandSender.commandsFlow.collect { command ->
                when (command) {
                    is VpnServiceCommand.Connect -> {
                        startVpnSession()
                    }

                    is VpnServiceCommand.Disconnect -> {
                        MetricsEventSender.disconnectProcessStartedEvent()
                        stopVpnConnection()
                    }
                }
            }
        }
    }

    /**
     * Resets the UI state and releases the receiver registered by startListenBroadcast before
     * clearing the helper reference.
     */
    override fun onCleared() {
        vpnStateToUI.postValue(null)
        appContext.unregisterReceiver(mMsgReceiver)
        vpnServiceHelper = null
        super.onCleared()
    }

    /**
     * postValue allows calls from any thread; observers get the value later on the main thread.
     */
    fun setConnectPopupCallback(callback: (Int) -> Unit) {
        _connectPopupCallback.postValue(callback)
    }

    fun setServerErrorCallback(callback: () -> Unit) {
        _serverErrorCallback.postValue(callback)
    }

    /**
     * Resets isRunning to false, registers for the service's action broadcast, then sends message
     * code 1 to the service. Whatever status the service broadcasts back is handled by
     * mMsgReceiver.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun startListenBroadcast() {
        isRunning.postValue(false)
        // On Android 13 and above the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(
                mMsgReceiver,
                IntentFilter("com.obravio.ramx.action.activity"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(
                mMsgReceiver,
                IntentFilter("com.obravio.ramx.action.activity")
            )
        }
        MessageUtil.sendMsg2Service(appContext, 1, "")
    }


}
