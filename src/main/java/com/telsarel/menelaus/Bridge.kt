package com.telsarel.menelaus

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implementations pick their own config type, and the state flow's value type is left to the
 * caller.
 */
interface Bridge<Config : BridgeConfig> {

    /***
     * connect to a remote server with the configuration, update(session.state)
     */
    fun connect(config: Config, state: MutableStateFlow<*>)

    /***
     * disconnect from a remote server, update(session.state)
     */
    @Throws(InterruptedException::class)
    fun disconnect(state: MutableStateFlow<*>)
}
