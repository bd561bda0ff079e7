package net.zalvelia.ikev2.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepository
import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepositoryImpl
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepository
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl
import net.zalvelia.ikev2.data.remote.repositories.ServerRepository
import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl

/**
 * Hilt module for providing repository-related dependencies.
 *
 * This module provides dependencies required for data handling and repository operations
 * such as retrieving servers, managing current server data, and sending connection events.
 * The module ensures that singleton instances of repositories are provided throughout the app.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoriesModule {

    /**
     * Provides a singleton instance of [ServerRepository] which handles server data retrieval.
     *
     * @param serverRepositoryImpl The implementation of [ServerRepository] injected from the module.
     * @return A [ServerRepository] instance.
     */
    @Singleton
    @Provides
    fun provideServerRepository(serverRepositoryImpl: ServerRepositoryImpl): ServerRepository {
        // The singleton scope applies to the ServerRepository binding only;
        // ServersRemoteServiceImpl asks for ServerRepositoryImpl directly and does not go through
        // this provider.
        return serverRepositoryImpl
    }

    /**
     * Provides a singleton instance of [CurrentServerRepository] which handles management of the currently selected server.
     *
     * @param currentServerRepositoryImpl The implementation of [CurrentServerRepository] injected from the module.
     * @return A [CurrentServerRepository] instance.
     */
    @Singleton
    @Provides
    fun provideCurrentServerRepository(currentServerRepositoryImpl: CurrentServerRepositoryImpl): CurrentServerRepository {
        // Only the CurrentServerRepository interface binding is scoped here; injecting the Impl
        // type directly goes through its own binding.
        return currentServerRepositoryImpl
    }

    /**
     * Provides a singleton instance of [ConnectionEventRepository] which handles sending connection event data.
     *
     * @param connectionEventRepositoryImpl The implementation of [ConnectionEventRepository] injected from the module.
     * @return A [ConnectionEventRepository] instance.
     */
    @Singleton
    @Provides
    fun provideConnectionEventRepository(
        connectionEventRepositoryImpl: ConnectionEventRepositoryImpl,
    ): ConnectionEventRepository {
        // The lateinit apiService in the Impl must be assigned before sendConnectionEvent runs, or
        // the call throws.
        return connectionEventRepositoryImpl
    }
}
