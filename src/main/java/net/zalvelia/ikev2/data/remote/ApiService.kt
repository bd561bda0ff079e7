package net.zalvelia.ikev2.data.remote

import dp.a_2
import dp.f_2
import dp.o_2
import net.zalvelia.ikev2.data.remote.model.ConnectionEventRequest
import net.zalvelia.ikev2.data.remote.model.ServersResponse
import nn.v0_2

interface ApiService {
    @o_2("connection/event")
    suspend fun connectionEvent(
        @a_2 body: ConnectionEventRequest
    ): v0_2

    /**
     * Suspending call, so it must be invoked from a coroutine.
     */
    @f_2("config")
    suspend fun getServers(
    ): ServersResponse
}
