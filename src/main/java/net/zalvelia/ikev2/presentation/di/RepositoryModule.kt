/*
 * Tells Hilt, across the whole app, to supply ServerRepositoryImpl wherever a ServerRepository is
 * injected.
 */
package net.zalvelia.ikev2.presentation.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.zalvelia.ikev2.data.repository.ServerRepositoryImpl
import net.zalvelia.ikev2.domain.repository.ServerRepository

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Hilt builds the ServerRepositoryImpl argument and passes it in, and this method returns it
     * as the interface.
     */
    @Provides
    fun provideServerRepository(
        serverRepositoryImpl: ServerRepositoryImpl
    ): ServerRepository {
        return serverRepositoryImpl
    }

}
