package net.zalvelia.ikev2.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.zalvelia.ikev2.data.local.services.CurrentServerService
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl
import net.zalvelia.ikev2.data.remote.services.ServersRemoteService
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl

/**
 * Module providing services required for server management in the application.
 * These services are responsible for fetching server data both from local storage and remote sources.
 */
@Module
@InstallIn(SingletonComponent::class)
object ServicesModule {

    /**
     * Provides the [CurrentServerService] implementation.
     * This service manages the current server settings, such as auto-connect and last connected server.
     *
     * @param currentServerServiceImpl The concrete implementation of the CurrentServerService.
     * @return The CurrentServerService instance.
     */
    @Provides
    @Singleton
    fun provideCurrentServerService(currentServerServiceImpl: CurrentServerServiceImpl): CurrentServerService {
        // @Singleton makes every CurrentServerService injection share one instance.
        return currentServerServiceImpl
    }

    /**
     * Provides the [ServersRemoteService] implementation.
     * This service handles fetching server data from remote sources via an API.
     *
     * @param serversRemoteServiceImpl The concrete implementation of the ServersRemoteService.
     * @return The ServersRemoteService instance.
     */
    @Provides
    @Singleton
    fun provideServersRemoteService(serversRemoteServiceImpl: ServersRemoteServiceImpl): ServersRemoteService {
        // The singleton matters because the replayed collection lives in this object; another
        // instance would start with an empty replay cache.
        return serversRemoteServiceImpl
    }
}
