/*
 * Runs the VPN as an Android service that holds one Session and drives it through actions sent to
 * dispatch. Setup stores the session and starts ConnectionTimer watching it, while Connect and
 * Disconnect pass through to that session. Clients in the same process reach the instance through
 * the LocalBinder returned by onBind. localTunnel builds the tunnel interface on first use and
 * caches it, and disconnect detaches, closes and clears it; onDestroy also runs disconnect. Setup
 * must come before Connect, because connect does nothing while session is null.
 */
package com.telsarel.menelaus

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import androidx.preference.PreferenceManager

import compat.ForegroundCompat

import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.presentation.utils.ConnectionTimer
import net.zalvelia.ikev2.presentation.utils.VPN_SERVICE_NOTIFICATION_ID
import net.zalvelia.ikev2.presentation.utils.composeNotificationBuilder

class MenelausService : VpnService() {

    /**
     * Null until a Setup action arrives; while it is null, connect and disconnect skip every call
     * on the session.
     */
    var session: Session? = null

    private val binder = LocalBinder()
    /**
     * Cached tunnel descriptor; disconnect sets it back to null, so the next localTunnel call
     * builds a new one.
     */
    private var localTunnel: ParcelFileDescriptor? = null

    sealed class Action {
        class Setup(val session: Session) : Action()
        object Connect : Action()
        object Disconnect : Action()
    }

    private fun connect() {
        session?.connect()
        // This line is logged even when no session is set and nothing was connected.
        Log.i("menelaus", "connection established")
    }

    private fun disconnect() {
        // Only a session that is connecting, connected or declined by the remote side clears all
        // notifications and schedules the disconnected notice.
        if(isActiveConnection()){
            NotificationManagerCompat.from(applicationContext).cancelAll()
            val notificationText = getString(R.string.notificatoin_vpn_is_disconnected)
            composeNotificationBuilder(applicationContext, notificationText).let {
                launchDisconnectNotification(it)
            }
        }

        // The let block runs even when localTunnel is null, so this log line appears either way.
        localTunnel?.detachFd().let {
            Log.i("menelaus", "detached")
        }
        session?.disconnect()
        Log.i("menelaus", "disconnected")
        localTunnel?.close()
        localTunnel = null
        Log.i("menelaus", "freed")
        // Every disconnect resets the stored currentSessionExtension to 0, including the one run
        // from onDestroy.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("currentSessionExtension", 0).apply()
    }

    /**
     * A null session or null state gives false; RemoteDeclined counts as active, so a remote
     * decline still produces the disconnected notice.
     */
    private fun isActiveConnection() =
        session?.state?.value in listOf(ServiceState.Connecting, ServiceState.Connected) || session?.state?.value == ServiceState.Disconnected.RemoteDeclined

    private fun launchDisconnectNotification(builder: NotificationCompat.Builder) {
        // The notice is posted on the main looper 1000 ms later, after cancelAll and after the
        // session has been disconnected, and it is skipped unless POST_NOTIFICATIONS is granted.
        Handler(Looper.getMainLooper()).postDelayed({
           val notificationManager = NotificationManagerCompat.from(applicationContext)
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    POST_NOTIFICATIONS
                )
                == PackageManager.PERMISSION_GRANTED) {
                    // It uses the same id as the foreground notification, so it replaces that
                    // entry.
                    notificationManager.notify(VPN_SERVICE_NOTIFICATION_ID, builder.build())
                }
        }, 1000L)
    }

    private fun startForegroundNotification() {
        // Connecting, Connected or RemoteDeclined give the connected text; any other state, or no
        // session, gives the ready-to-connect text.
        val notificationText = if(isActiveConnection()) {
            getString(R.string.notificatoin_vpn_is_connected)
        } else {
            getString(R.string.notificatoin_service_is_ready_to_connect_text)
        }
        val notification = composeNotificationBuilder(this, notificationText).build()
        try {
            // Only from API 34 onward does the call go through ForegroundCompat instead of startForeground.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    VPN_SERVICE_NOTIFICATION_ID,
                    notification
                )
            } else {
                ForegroundCompat.startForeground(
                    this,
                    notification
                )
            }
        } catch (e: SecurityException) {
            // The exception is logged and the method returns normally, so a caller gets no signal
            // that foreground start failed.
            Log.e("menelaus", "could not start foreground service", e)

        }
    }

    /**
     * Setup replaces any earlier session without disconnecting it, and each Setup starts a new
     * ConnectionTimer observation for the session it brings.
     */
    fun dispatch(action: Action) {
        Log.i("menelaus", "action $action")
        when (action) {
            is Action.Connect ->
                connect()
            is Action.Disconnect ->
                disconnect()
            is Action.Setup -> {
                session = action.session
                ConnectionTimer.observeVpnSessionStates(action.session, applicationContext, this)
            }
        }
    }

    fun localTunnel(): ParcelFileDescriptor? {
        if (localTunnel == null) {
            localTunnel = Builder()
                .addAddress("192.168.2.2", 24)
                .addRoute("0.0.0.0", 0)
                .addDnsServer("1.1.1.1")
                .addDisallowedApplication(getApplication().packageName)
                .establish()
        }
        return localTunnel
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the service therefore also disconnects the session and frees the tunnel.
        disconnect()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart by the system delivers a null intent, and in that case the foreground
        // notification is not started.
        if (intent != null) {
            startForegroundNotification()
        }
        return START_STICKY
    }

    /**
     * Hands back the service object itself, so this binding only works from the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MenelausService = this@MenelausService
    }
}
