/*
 * Session starts a list of bridges, then checks the link by sending a GET to checkStateConfig.url.
 * Build it with SessionBuilder.create, call add for each config, then call build. connect() starts
 * every bridge with the shared _state flow. It then waits for the check, which sets Connected or
 * RemoteDeclined and reads ip from the JSON reply. disconnect() stops the bridges and runs a
 * second check in the background, which only picks the reason for being disconnected. Callers
 * watch state, and the bridges and both checks all write to it.
 */
package com.telsarel.menelaus

import android.util.Log

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import net.zalvelia.ikev2.data.remote.model.UserIpResponse

import okhttp3.OkHttpClient
import okhttp3.Request

import java.util.concurrent.TimeUnit

class Session(
    private val socksParams: List<Pair<BridgeConfig, Bridge<*>>>,
    private val checkStateConfig: CheckStateConfig,
) {

    /**
     * The private constructor forces creation through create(). Pairs are stored in the order they
     * are added, and each keeps a config with the bridge made for it.
     */
    class SessionBuilder private constructor(
        private val checkStateConfig: CheckStateConfig,
    ) {
        private val _socksParams: MutableList<Pair<BridgeConfig, Bridge<*>>> = mutableListOf()

        /**
         * Only TunSockConfig maps to a bridge; any other BridgeConfig throws RuntimeException and
         * adds nothing. Each call makes a new TunSock, so adding one config twice gives two
         * bridges.
         */
        fun add(config: BridgeConfig): SessionBuilder = apply {
            val bridge = when (config) {
                is TunSockConfig -> TunSock.create()
                else -> throw RuntimeException("invalid config")
            }
            _socksParams.add(Pair(config, bridge))
        }

        /**
         * Configs are added in list order; if one throws, those before it stay added.
         */
        fun add(configs: List<BridgeConfig>): SessionBuilder = apply {
            configs.map { config -> add(config) }
        }

        /**
         * The builder's own list is passed, not copied, so later add calls also change this
         * session's bridges.
         */
        fun build(): Session {
            return Session(
                socksParams = _socksParams,
                checkStateConfig = checkStateConfig,
            )
        }

        companion object {
            fun create(
                checkStateConfig: CheckStateConfig,
            ): SessionBuilder {
                return SessionBuilder(
                    checkStateConfig = checkStateConfig,
                )
            }
        }
    }

    /**
     * Each CheckStateConfig timeout is read as seconds; connect and disconnect share this client.
     */
    private val checkClient = OkHttpClient.Builder().apply {
        connectTimeout(checkStateConfig.connectTimeout, TimeUnit.SECONDS)
        writeTimeout(checkStateConfig.writeTimeout, TimeUnit.SECONDS)
        readTimeout(checkStateConfig.readTimeout, TimeUnit.SECONDS)
        callTimeout(checkStateConfig.callTimeout, TimeUnit.SECONDS)
    }.build()

    /**
     * Starts as Disconnected.Initial; the last write wins, e.g. TunSock sets Connecting, then the
     * check sets Connected.
     */
    private val _state = MutableStateFlow<ServiceState>(ServiceState.Disconnected.Initial)
    val state: StateFlow<ServiceState> = _state

    /**
     * Empty until a connect check decodes a UserIpResponse; disconnect leaves it as is.
     */
    var ip: String = ""

    /**
     * runBlocking waits for its launched IO child, so connect returns only after the check has set
     * the state.
     */
    fun connect() {
        socksParams.map {
            Log.i(TAG, it.toString())
            // The star-projected bridge is cast so it takes its paired config; the builder only
            // pairs a config with a bridge made for that config's type.
            val bridge = it.second as Bridge<BridgeConfig>
            bridge.connect(it.first, _state)
        }
        Log.i(TAG, "start")
        val request = Request.Builder().apply {
            url(checkStateConfig.url)
        }.build()

        runBlocking {
            Log.i("check call", "connect start")
            launch(Dispatchers.IO) {
                try {
                    checkClient.newCall(request).execute().use {
                        Log.i("check call", "connect $it")

                        // When isSuccessful is false the state becomes RemoteDeclined, yet the body is
                        // still read for ip.
                        if (!it.isSuccessful) {
                            _state.value = ServiceState.Disconnected.RemoteDeclined
                        } else {
                            _state.value = ServiceState.Connected
                        }

                        // A null body or bad JSON throws here and falls to the catch below, which
                        // replaces Connected with RemoteDeclined.
                        val bodyString = it.body!!.string()
                        val userIpResponse = Json.decodeFromString(
                            Json.serializersModule.serializer(typeOf<UserIpResponse>()),
                            bodyString,
                        ) as UserIpResponse
                        ip = userIpResponse.ip
                    }
                } catch (e: Exception) {
                    Log.i("check call", "connect failed")
                    // Any failure in the call, the read or the decode ends here, leaving ip
                    // unchanged.
                    _state.value = ServiceState.Disconnected.RemoteDeclined
                }
            }
        }
        Log.i("check call", "connect ended")
    }

    /**
     * Bridges stop in list order; TunSock's disconnect may wait up to one second each.
     */
    @Throws(InterruptedException::class)
    fun disconnect() {
        socksParams.map {
            val bridge = it.second as Bridge<BridgeConfig>
            bridge.disconnect(_state)
        }

        val request = Request.Builder().apply {
            url(checkStateConfig.url)
        }.build()

        // The check runs in the background, so disconnect() returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            Log.i("check call", "disconnect start")
            launch(Dispatchers.IO) {
                try {
                    checkClient.newCall(request).execute().use {
                        Log.i("check call", "disconnect $it")

                        // No body is read; success means UserTriggered, and a non-success response
                        // or an exception means ClientSideError.
                        if (!it.isSuccessful) {
                            _state.value = ServiceState.Disconnected.ClientSideError
                        } else {
                            _state.value = ServiceState.Disconnected.UserTriggered
                        }
                    }
                } catch (e: Exception) {
                    Log.i("check call", "disconnect failed")
                    _state.value = ServiceState.Disconnected.ClientSideError
                }
            }
            // Runs as soon as the inner launch is scheduled, before the request finishes.
            Log.i("check call", "disconnect ended")
        }
    }
}
