package com.telsarel.menelaus

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implementations pick their own config type and report through the session's state flow.
 */
interface Bridge<Config : BridgeConfig> {

    /***
     * connect to a remote server with the configuration, update(session.state)
     */
    fun connect(config: Config, state: MutableStateFlow<ServiceState>)

    /***
     * disconnect from a remote server, update(session.state)
     */
    @Throws(InterruptedException::class)
    fun disconnect(state: MutableStateFlow<ServiceState>)
}
