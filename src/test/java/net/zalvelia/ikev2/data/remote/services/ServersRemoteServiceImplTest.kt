package net.zalvelia.ikev2.data.remote.services

import backend.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvelia.ikev2.AppTest
import net.zalvelia.ikev2.data.models.ServerCollection
import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl
import net.zalvelia.ikev2.di.RemoteSourceModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServersRemoteServiceImplTest : AppTest() {

    /** Joined as the Hilt modules join it: Retrofit on R.string.base_url, the repository, the service. */
    private fun fetch(): ServerCollection = runBlocking {
        val module = RemoteSourceModule
        val retrofit = module.provideRetrofit(
            app, module.provideGson(), module.provideHttpLoggingInterceptor()
        )
        val repository = ServerRepositoryImpl().apply { apiService = module.provideApiService(retrofit) }
        val service = ServersRemoteServiceImpl(repository)
        // fetchServers gets the runBlocking scope. The result is the first value serversSharedFlow
        // emits, and withTimeout throws if none comes within ten seconds.
        service.fetchServers(this)
        withTimeout(10_000) { service.serversSharedFlow.first() }
    }

    @Test
    fun serverListIsKeyedByCountryWithOptimalCopiesOfAutoConnectServersFirst() {
        val servers = fetch().data!!

        // The list is compared in order, so this also pins the map's iteration order, with
        // "optimal" first.
        assertEquals(listOf("optimal", "de", "nl", "us", "gb"), servers.keys.toList())
        assertEquals(listOf("nl-free-1", "de-premium-1"), servers.getValue("optimal").map { it.id })
        assertTrue(servers.getValue("optimal").all { it.countryCode == "optimal" && it.autoConnect })
        // free servers of a country come before its premium ones
        assertEquals(listOf(true, false), servers.getValue("de").map { it.free })
        assertEquals("trojan://de-free-1@localhost:8765?security=none&type=tcp#de-free-1",
            servers.getValue("de").first().ssConnectionUrl)
    }

    @Test
    fun anErrorFromTheServerGivesAnEmptyMap() {
        // This is set after AppTest's StandInBackend.reset() for this test. The fetch must still
        // emit, with data an empty map rather than null.
        StandInBackend.configFails = true

        assertEquals(emptyMap<String, Any>(), fetch().data)
    }
}
