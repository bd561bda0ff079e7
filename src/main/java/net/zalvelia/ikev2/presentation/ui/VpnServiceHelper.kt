/*
 * Turns VpnState updates into UI state, analytics events and stored connection flags. Connected is
 * applied at once and clears every pending delayed update on the main-thread Handler. Disconnected
 * states reach stateLD only after 1000 ms, so a Connected state inside that window cancels them.
 * Connection duration is measured from the shared startTime, so that value must be set before a
 * connect attempt.
 */
package net.zalvelia.ikev2.presentation.ui

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.obravio.ramx.VpnState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import net.zalvelia.ikev2.data.models.Server
import net.zalvelia.ikev2.domain.usecases.ConnectionEventSender
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender

class VpnServiceHelper(
    private val connectionEventSender: ConnectionEventSender,
    private val stateLD: MutableLiveData<VpnState?>,
) {
    private var vpnServiceStateJob: Job? = null
    /**
     * Bound to the main looper, so the delayed runnables set stateLD.value on the main thread, as
     * LiveData.setValue requires.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Milliseconds since startTime; if startTime is still 0, this returns the current epoch time
     * in milliseconds.
     */
    private fun connectionTime(): Long {
        return System.currentTimeMillis() - startTime
    }

    /**
     * Reports the connect with status "ok", then stores connectionSucceeded as true, resets
     * tunnelNullQuantity to 0 and increments launchCounter (4 becomes 5). Each of the three edits
     * is applied separately.
     */
    private fun handleConnectionEstablished(
        server: Server?, userIp: String?, preferences: SharedPreferences, scope: CoroutineScope
    ) {
        connectionEventSender.sendConnectionEvent(server, userIp, "ok", "connect", connectionTime(), scope)
        MetricsEventSender.connectionEstablishedEvent(server)

        preferences.edit()
            .putBoolean("connectionSucceeded", true)
            .apply()

        preferences.edit()
            .putLong("tunnelNullQuantity", 0)
            .apply()

        val launchCounter = preferences.getLong("launchCounter", 0)
        preferences.edit()
            .putLong("launchCounter", launchCounter + 1)
            .apply()
    }

    /**
     * Records the error in metrics, stores connectionSucceeded as false and sends a connection
     * event with status "error" and the error text in place of "connect".
     */
    private fun handleErrorOccurred(error: String, server: Server?, preferences: SharedPreferences, userIp: String?, scope: CoroutineScope) {
        MetricsEventSender.connectionErrorEvent(server, error)

        preferences.edit()
            .putBoolean("connectionSucceeded", false)
            .apply()

        connectionEventSender.sendConnectionEvent(
            server,
            userIp.toString(),
            "error",
            error,
            connectionTime(),
            scope
        )
    }

    private fun handleUserDisconnectedSucceed() {
        MetricsEventSender.disconnectedEvent()
    }

    fun handleVpnState(state: VpnState?, server: Server?, prefs: SharedPreferences, coroutineScope: CoroutineScope) {
        val currentUserIP = prefs.getString("user_ip", "0.0.0.0")

        when (state) {
            is VpnState.Connected -> {
                // Drops every pending delayed disconnect update, so an earlier disconnect cannot
                // overwrite Connected a second later.
                handler.removeCallbacksAndMessages(null)
                handleConnectionEstablished(server, currentUserIP, prefs, coroutineScope)
                stateLD.value = VpnState.Connected
            }

            is VpnState.Disconnected.UserTriggered -> {
                // Disconnected states reach the UI 1000 ms later; a Connected state within that
                // second removes the pending runnable. The
                // metric below is sent immediately.
                handler.postDelayed({
                    stateLD.value = VpnState.Disconnected.UserTriggered
                }, 1000)
                // A user disconnect fires only the metric at once; it sends no connection event
                // and leaves the stored preferences unchanged.
                handleUserDisconnectedSucceed()
                vpnServiceStateJob?.cancel()
            }

            is VpnState.Disconnected.RemoteDeclined -> {
                // For error disconnects the connection event and the stored success flag are also
                // deferred, so a Connected state within the second suppresses the error report
                // entirely.
                handler.postDelayed({
                    stateLD.value = VpnState.Disconnected.RemoteDeclined
                    handleErrorOccurred("Remote Declined", server, prefs, currentUserIP, coroutineScope)
                }, 1000)
                vpnServiceStateJob?.cancel()
            }

            is VpnState.Disconnected.ClientSideError -> {
                handler.postDelayed({
                    stateLD.value = VpnState.Disconnected.ClientSideError
                    handleErrorOccurred("Client side error", server, prefs, currentUserIP, coroutineScope)
                }, 1000)
                vpnServiceStateJob?.cancel()
            }

            is VpnState.Disconnected.InvalidConfiguration.PortMissed -> {
                // Here the error is reported before the UI state changes, the reverse of the order
                // used for RemoteDeclined and ClientSideError.
                handler.postDelayed({
                    handleErrorOccurred("Invalid configuration", server, prefs, currentUserIP, coroutineScope)
                    stateLD.value = VpnState.Disconnected.InvalidConfiguration.PortMissed
                }, 1000)
                vpnServiceStateJob?.cancel()
            }

            is VpnState.Disconnected.InvalidConfiguration.WrongFormat -> {
                handler.postDelayed({
                    handleErrorOccurred("Wrong format", server, prefs, currentUserIP, coroutineScope)
                    stateLD.value = VpnState.Disconnected.InvalidConfiguration.WrongFormat
                }, 1000)
                vpnServiceStateJob?.cancel()
            }

            else -> {
                // other states leave the UI state unchanged
            }
        }
    }

    /**
     * startTime lives in the companion object, so one value is shared by every helper instance in
     * the process.
     */
    companion object {
        /** Set by ConnectScreenViewModel when a connect attempt passes the internet check. */
        var startTime = 0L
    }
}
