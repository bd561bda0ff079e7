package com.obravio.ramx.services

import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.obravio.ramx.AppConfig
import com.obravio.ramx.ServiceControl
import com.obravio.ramx.ServiceManager
import com.obravio.ramx.VpnState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import java.lang.ref.SoftReference
import net.zalvelia.ikev2.presentation.utils.ConnectionTimer

/**
 * The VPN service that runs the V2Ray core: ServiceManager.startV2Ray starts it with the connection link in the
 * extra "connectionUrl"; the core asks it, through ServiceManager's callback, to build the tunnel.
 */
@AndroidEntryPoint
class RamXVpnService : VpnService(), ServiceControl {

    private val componentManager = ServiceComponentManager(this)
    private var tunnel: ParcelFileDescriptor? = null

    override val service: Service
        get() = this

    override fun onCreate() {
        // Hilt's service injection: the component is made for this service before super.onCreate.
        (componentManager.generatedComponent() as RamXVpnService_GeneratedInjector).injectRamXVpnService(this)
        super.onCreate()
        ServiceManager.serviceControl = SoftReference(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceManager.startForegroundWithNotification()
        ServiceManager.startV2rayPoint(intent?.getStringExtra("connectionUrl"))
        return START_NOT_STICKY
    }

    /** Builds the tunnel that routes all IPv4 traffic of other apps to the core; throws when it cannot be made. */
    override fun startService() {
        tunnel?.close()
        val builder = Builder()
            .setMtu(1500)
            .addAddress("10.10.14.1", 30)
            .addRoute("0.0.0.0", 0)
            .addDnsServer(AppConfig.DNS_VPN)
            .addDisallowedApplication(packageName)
        ServiceManager.currentConfig?.remarks?.let { builder.setSession(it) }
        tunnel = builder.establish() ?: throw IllegalStateException("VPN permission not granted")
    }

    override fun stopService(state: VpnState.Disconnected) {
        ConnectionTimer.stopConnectionTimer()
        ServiceManager.stopV2rayPoint(state)
        tunnel?.close()
        tunnel = null
        stopSelf()
    }

    /** The system took the VPN away (revoked, or another VPN started): the core stops and the tunnel closes. */
    override fun onRevoke() {
        stopService(VpnState.Disconnected.UserTriggered)
    }

    override fun vpnProtect(socket: Int): Boolean {
        return protect(socket)
    }
}
