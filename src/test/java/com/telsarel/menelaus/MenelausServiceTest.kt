/*
 * Checks that destroying MenelausService returns within a second, while the session it was set up
 * with still reaches ServiceState.Disconnected.ClientSideError on its own. The check URL points at
 * a local socket that accepts the connection but never replies.
 */
package com.telsarel.menelaus

import java.net.ServerSocket
import net.zalvelia.ikev2.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MenelausServiceTest : AppTest() {

    @Test
    fun destroyingTheServiceLeavesTheDisconnectCheckToRunInTheBackground() {
        // a check URL that takes the connection and never answers
        ServerSocket(0).use { silent ->
            val session = Session.SessionBuilder.create(CheckStateConfig("http://localhost:${silent.localPort}/", 2, 2, 2, 2)).build()
            val service = Robolectric.buildService(MenelausService::class.java).create()
            service.get().dispatch(MenelausService.Action.Setup(session))

            val start = System.currentTimeMillis()
            service.destroy()
            // Nothing ever answers the socket, so this bound fails if destroy blocks on the
            // pending check.
            assertTrue(System.currentTimeMillis() - start < 1000)

            waitUntil { session.state.value == ServiceState.Disconnected.ClientSideError }
            assertEquals(ServiceState.Disconnected.ClientSideError, session.state.value)
        }
    }
}
