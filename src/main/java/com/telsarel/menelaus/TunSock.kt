/*
 * TunSock runs the engine on its own thread and gives it the tunnel descriptor and proxy from
 * TunSockConfig. connect sets Connecting and starts that thread, which configures a Key, inserts
 * it and starts Engine. The thread then loops until interrupted and stops Engine. disconnect sets
 * Disconnecting, interrupts the thread and waits for it. Before any connect, proxyThread is null,
 * so disconnect only changes the state.
 */
package com.telsarel.menelaus

import android.util.Log

import engine.Engine
import engine.Key

import kotlin.concurrent.thread

import kotlinx.coroutines.flow.MutableStateFlow

class TunSock private constructor() :
    Bridge<TunSockConfig> {

    private var proxyThread: Thread? = null

    companion object {
        fun create(): TunSock {
            Log.i("menelaus", "t2s: created")
            return TunSock()
        }
    }

    override fun connect(config: TunSockConfig, state: MutableStateFlow<ServiceState>) {
        state.value = ServiceState.Connecting
        proxyThread = thread {
            val key = Key()
            key.setMark(0L)
            key.setMTU(0L)
            key.setDevice("fd://${config.localTunnel.fd}")
            key.setInterface("")
            key.setLogLevel("debug")
            key.setProxy(config.proxy)
            key.setRestAPI("")
            key.setTCPSendBufferSize("")
            key.setTCPReceiveBufferSize("")
            key.setTCPModerateReceiveBuffer(false)
            Engine.insert(key)
            Engine.start()
            Log.i("menelaus", "t2s: awaiting")
            // Keep the engine running until this thread gets interrupted
            while (true) {
                if (proxyThread?.isInterrupted == true) {
                    break
                }
            }
            Engine.stop()
            Log.i("menelaus", "t2s: stops")
        }
        Log.i("local tunnel fd", config.localTunnel.fd.toString())
        Log.i("menelaus", "t2s: started")

    }

    @Throws(InterruptedException::class)
    override fun disconnect(state: MutableStateFlow<ServiceState>) {
        state.value = ServiceState.Disconnecting
        proxyThread?.interrupt()
        // Waits at most 1000 ms; after that it returns even if Engine.stop has not run yet.
        proxyThread?.join(1000)
        Log.i("menelaus", "t2s: stopped")
    }
}
