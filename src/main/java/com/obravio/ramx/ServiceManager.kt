/*
 * Runs a V2Ray tunnel for the app from one shared object. startV2Ray starts RamXVpnService with
 * the URL as an extra. startV2rayPoint parses a URL, builds the core config, registers the message
 * receiver and runs v2rayPoint; checkConnection then probes connectionCheckUrl and either reports
 * the connection or stops it. stopV2rayPoint stops the loop in the background, reports the
 * disconnect reason to the UI, detaches the foreground notification and unregisters the receiver.
 * Most methods return early while serviceControl or its service is null, so it must be set before
 * they do anything.
 */
package com.obravio.ramx

import compat.ForegroundCompat
import android.Manifest
import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obravio.ramx.VpnState.Disconnected
import com.obravio.ramx.dto.ServerConfig
import com.obravio.ramx.services.RamXVpnService
import com.obravio.ramx.util.ConfigParseHelper
import com.obravio.ramx.util.ConfigUtil
import com.obravio.ramx.util.MessageUtil
import com.obravio.ramx.util.Utils
import go.Seq
import java.lang.ref.SoftReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender
import net.zalvelia.ikev2.presentation.utils.ConnectionTimer
import net.zalvelia.ikev2.presentation.utils.RemoteConfigUtils
import net.zalvelia.ikev2.presentation.utils.VPN_SERVICE_NOTIFICATION_ID
import net.zalvelia.ikev2.presentation.utils.composeNotificationBuilder
import net.zalvelia.ikev2.presentation.utils.composeOngoingNotificationBuilder
import net.zalvelia.ikev2.presentation.utils.putIntPref
import ramx.Ramx
import ramx.V2RayPoint
import ramx.V2RayVPNServiceSupportsSet

object ServiceManager {

    /**
     * Set only after a URL parses and just before runLoop; stopping does not clear it.
     */
    var currentConfig: ServerConfig? = null
    private var connectionUrl: String? = null
    /**
     * Stored by startV2Ray and sent with the metrics event in startV2rayPoint, as an empty string
     * when null.
     */
    private var countryCode: String? = null
    /**
     * The reference is re-read with get() at every use, and a cleared reference is handled as "no
     * service". Each assignment resets the Go context and reruns initV2Env with the new service's
     * asset path.
     */
    var serviceControl: SoftReference<ServiceControl>? = null
        set(value) {
            field = value
            Seq.setContext(value?.get()?.service?.applicationContext)
            Ramx.initV2Env(Utils.userAssetPath(value?.get()?.service), Utils.deviceIdForXUDPBaseKey)
        }

    /**
     * Created once when the object is first used, with V2RayCallback as its link back to the
     * service; the flag is true on Lollipop and later.
     */
    val v2rayPoint: V2RayPoint = Ramx.newV2RayPoint(V2RayCallback(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)

    /**
     * A single instance, so the unregisterReceiver call in stopV2rayPoint matches the one
     * registered in startV2rayPoint.
     */
    private val serviceMessageReceiver = ReceiveMessageHandler()

    /**
     * The URL that checkConnection measures through the tunnel; a test or the start command points it at the
     * stand-in server.
     */
    var connectionCheckUrl: String = "https://api.vpn.example/user/ip"

    /**
     * The flag picks both the title and the builder: connected uses the ongoing builder,
     * disconnected the plain one.
     */
    internal fun launchConnectionStatusNotification(isConnecting: Boolean) {
        val service = serviceControl?.get()?.service ?: return
        val title = if (isConnecting) {
            service.getString(R.string.notification_vpn_is_connected)
        } else {
            service.getString(R.string.notification_vpn_is_disconnected)
        }
        val notificationBuilder =
            if (isConnecting) composeOngoingNotificationBuilder(service, title)
            else composeNotificationBuilder(service, title)

        // Posted to the main looper one second later; if POST_NOTIFICATIONS is not granted by
        // then, nothing is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            val notificationManager = NotificationManagerCompat.from(service)

            if (ContextCompat.checkSelfPermission(service, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // This is also the foreground notification id, so this replaces that notification
                // instead of adding a second one.
                notificationManager.notify(VPN_SERVICE_NOTIFICATION_ID, notificationBuilder.build())
            }
        }, 1000)

    }

    /**
     * Called only for a user-triggered stop: the maximum session goes back to the
     * DefaultSessionTime remote value, converted from minutes, and the extension counter goes back
     * to 0.
     */
    private fun resetSessionTimeExtensions() {
        val defaultSessionDurationInMin = FirebaseRemoteConfig.getInstance().getLong("DefaultSessionTime")
        val defaultSessionTime = RemoteConfigUtils.minutesToMillis(defaultSessionDurationInMin)
        putIntPref("maxSessionTime", defaultSessionTime)
        putIntPref("currentSessionExtension", 0)
    }

    /**
     * The probe runs on Dispatchers.IO. Any delay of 0 or more counts as connected and starts the
     * timer. A negative delay stops with RemoteDeclined after a disconnected notification. An
     * exception stops the same way but posts no notification.
     */
    fun checkConnection() {
        val service = serviceControl?.get()?.service ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val delay = v2rayPoint.measureDelay(connectionCheckUrl)
                if (delay >= 0) {
                    launchConnectionStatusNotification(true)
                    MessageUtil.sendMsg2UI(service, 31, "")
                    ConnectionTimer.startConnectionTimer(service)
                } else {
                    launchConnectionStatusNotification(false)
                    serviceControl?.get()?.stopService(Disconnected.RemoteDeclined)
                }
            } catch (e: Exception) {
                serviceControl?.get()?.stopService(Disconnected.RemoteDeclined)
            }
        }
    }


    /**
     * Below API 34 the service starts in the foreground directly; from 34 on, ForegroundCompat
     * does it. Either way the initial "trying to connect" notification uses the shared
     * notification id.
     */
    fun startForegroundWithNotification() {
        val service = serviceControl?.get()?.service ?: return

        val notificationTitle = service.getString(R.string.trying_to_connect)
        val initialNotification = composeNotificationBuilder(service, notificationTitle).build()
        try {
            if (Build.VERSION.SDK_INT < 34) {
                service.startForeground(VPN_SERVICE_NOTIFICATION_ID, initialNotification)
            } else {
                ForegroundCompat.startForeground(service, initialNotification)
            }
        } catch (e: SecurityException) {
            // Starting in the foreground may be refused; the failure is logged.
            Log.d("net.zalvelia.ikev2", e.toString())
        }

    }

    /**
     * Does nothing while the core is already running. The country code and URL are stored after
     * the service start is requested.
     */
    fun startV2Ray(context: Context, connectionUrl: String?, countryCode: String?) {
        if (v2rayPoint.isRunning) {
            return
        }

        val intent = Intent(context.applicationContext, RamXVpnService::class.java).apply {
            putExtra("connectionUrl", connectionUrl)
        }
        context.startForegroundService(intent)
        this.countryCode = countryCode
        this.connectionUrl = connectionUrl
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun startV2rayPoint(url: String?) {

        val service = serviceControl?.get()?.service ?: return

        MetricsEventSender.connectionProcessStartedEvent()

        // A null config stops with WrongFormat, which stopV2rayPoint reports to the UI as code 42.
        val config = ConfigParseHelper.parseConfig(url)
        if (config == null) {
            serviceControl?.get()?.stopService(Disconnected.InvalidConfiguration.WrongFormat)
            return
        }

        // Code 30 is sent before the running check, so a repeat call while running still sends it
        // but changes nothing else.
        MessageUtil.sendMsg2UI(service, 30, "")

        if (v2rayPoint.isRunning) {
            return
        }

        val result = ConfigUtil.getV2rayConfig(service, config)
        try {
            // The receiver is not exported, so only broadcasts from this app reach it; a
            // registration failure is logged and the start goes on.
            val mFilter = IntentFilter("com.obravio.ramx.action.service")
            ContextCompat.registerReceiver(
                service,
                serviceMessageReceiver,
                mFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception) {
            Log.d("net.zalvelia.ikev2", e.toString())
        }

        // The config and domain must be set before runLoop, which reads them; its exceptions are
        // only logged, so isRunning afterwards decides the outcome.
        v2rayPoint.configureFileContent = result.content
        v2rayPoint.domainName = result.domainPort
        currentConfig = config

        try {
            v2rayPoint.runLoop(false)
        } catch (e: Exception) {
            Log.d("net.zalvelia.ikev2", e.toString())
        }

        // If the core is running, the metrics event is sent and the probe starts. Otherwise code
        // 41 goes to the UI and the foreground state is dropped, but the service is not stopped
        // here.
        if (v2rayPoint.isRunning) {
            MetricsEventSender.connectionInvokedEvent(countryCode = countryCode?: "", serverUrl = url ?: "")
            checkConnection()
        } else {
            MessageUtil.sendMsg2UI(service, 41, "")
            stopForegroundService()
        }
    }

    /**
     * DETACH keeps the notification on screen and only removes the service's foreground state.
     */
    fun stopForegroundService() {
        serviceControl?.get()?.service?.stopForeground(Service.STOP_FOREGROUND_DETACH)
    }

    /**
     * Maps the reason to a UI code: UserTriggered gives 40, plus a session reset and a
     * disconnected notification; WrongFormat gives 42; RemoteDeclined gives 32; any other reason
     * gives 41.
     */
    fun stopV2rayPoint(disconnectionType: Disconnected) {
        val service = serviceControl?.get()?.service ?: return

        val isCurrentlyRunning = v2rayPoint.isRunning
        if (isCurrentlyRunning) {
            // stopLoop runs on Dispatchers.IO, so the UI message and the foreground step below do
            // not wait for the core to stop.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    v2rayPoint.stopLoop()
                } catch (e: Exception) {
                    Log.d("net.zalvelia.ikev2", e.toString())
                }
            }
        }

        if (disconnectionType == Disconnected.UserTriggered) {
            resetSessionTimeExtensions()
            MessageUtil.sendMsg2UI(service, 40, "")
            launchConnectionStatusNotification(false)
        } else if (disconnectionType == Disconnected.InvalidConfiguration.WrongFormat) {
            MessageUtil.sendMsg2UI(service, 42, "")
        } else if (disconnectionType == Disconnected.RemoteDeclined) {
            MessageUtil.sendMsg2UI(service, 32, "")
        } else {
            MessageUtil.sendMsg2UI(service, 41, "")
        }

        stopForegroundService()

        // Unregistering throws on Android when the receiver was never registered, as when a bad
        // URL ended startV2rayPoint early; that exception is logged.
        try {
            service.unregisterReceiver(serviceMessageReceiver)
        } catch (e: Exception) {
            Log.d("net.zalvelia.ikev2", e.toString())
        }
    }

    /**
     * Key 1 is a status query, answered with 11 while the core runs and 12 otherwise. Key 4 is a
     * user stop. A missing key reads as 0 and is ignored.
     */
    class ReceiveMessageHandler : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            val service = serviceControl?.get() ?: return
            when (intent?.getIntExtra("key", 0)) {
                1 -> {
                    if (v2rayPoint.isRunning) {
                        MessageUtil.sendMsg2UI(service.service, 11, "")
                    } else {
                        MessageUtil.sendMsg2UI(service.service, 12, "")
                    }
                }

                4 -> {
                    service.stopService(Disconnected.UserTriggered)
                }
            }

        }
    }

    /**
     * The core calls back through these methods. setup and shutdown return 0 on success and -1
     * when there is no control or its call throws.
     */
    class V2RayCallback : V2RayVPNServiceSupportsSet {
        override fun onEmitStatus(code: Long, status: String?): Long {
            return 0
        }

        override fun prepare(): Long {
            return 0
        }

        /**
         * With no control available, it returns true without protecting the socket.
         */
        override fun protect(fd: Long): Boolean {
            return serviceControl?.get()?.vpnProtect(fd.toInt()) ?: true
        }

        override fun setup(s: String): Long {
            val control = serviceControl?.get() ?: return -1
            return try {
                control.startService()
                0
            } catch (e: Exception) {
                Log.d("net.zalvelia.ikev2", e.toString())
                -1
            }
        }

        /**
         * ClientSideError is not one of the reasons stopV2rayPoint handles by name, so if it
         * arrives there it falls to the default branch.
         */
        override fun shutdown(): Long {
            val control = serviceControl?.get() ?: return -1
            return try {
                control.stopService(Disconnected.ClientSideError)
                0
            } catch (e: Exception) {
                Log.d("net.zalvelia.ikev2", e.toString())
                -1
            }
        }

    }
}
