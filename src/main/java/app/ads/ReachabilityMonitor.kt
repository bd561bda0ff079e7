/*
 * Tracks whether the device has internet access. At construction it registers the holder's network
 * callback for internet-capable networks, then seeds the holder's isConnected from the active
 * network. The holder is exposed as connectivity, and callbacks keeps references to two of this
 * object's functions.
 */
package app.ads

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import connectivity.ConnectivityHolder
import network.NetworkStateCallback
import kotlin.reflect.KFunction

// MONITOR DE NETWORK
class ReachabilityMonitor(context: Context) {

    @JvmField
    val connectivity: ConnectivityHolder

    @JvmField
    val callbacks: List<KFunction<*>>

    init {
        val holder = ConnectivityHolder(context)
        // The request matches only networks that report internet capability, so the callback
        // ignores others.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        (holder.connectivityManager as ConnectivityManager)
            .registerNetworkCallback(request, holder.networkCallback as NetworkStateCallback)
        // Registering before this snapshot means a change after the read still reaches the
        // callback.
        val activeNetwork: Network? = (holder.connectivityManager as ConnectivityManager).activeNetwork
        val networkCapabilities = (holder.connectivityManager as ConnectivityManager).getNetworkCapabilities(activeNetwork)
        // No active network yields null capabilities, leaving isConnected false.
        holder.isConnected = networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        connectivity = holder
        callbacks = listOf<KFunction<*>>(
            this::getConnectivityListener,
            this::getReachabilityCode,
        )
    }

}
