/*
 * Carries the proxy string and tunnel descriptor that TunSock gives the engine.
 */
package com.telsarel.menelaus

import android.os.ParcelFileDescriptor

data class TunSockConfig(
    val proxy: String,
    val localTunnel: ParcelFileDescriptor,
) : BridgeConfig
