/*
 * Lets callers start, stop and protect sockets through a VPN service.
 */
package com.obravio.ramx

import android.app.Service

interface ServiceControl {
    fun startService()
    fun stopService(state: VpnState.Disconnected)
    fun vpnProtect(socket: Int): Boolean
    val service: Service
}
