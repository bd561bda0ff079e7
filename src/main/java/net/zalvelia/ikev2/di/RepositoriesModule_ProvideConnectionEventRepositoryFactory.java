/*
 * Binds the ConnectionEventRepository interface to its ConnectionEventRepositoryImpl for the
 * dependency graph. get() obtains the implementation from connectionEventRepositoryImplProvider,
 * casts it, and routes it through RepositoriesModule.INSTANCE.provideConnectionEventRepository, so
 * consumers receive it typed as the interface. Each create() call builds a new factory around the
 * supplied provider.
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepository;
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoriesModule_ProvideConnectionEventRepositoryFactory implements Factory {
    /**
     * Raw Provider; get() assumes it yields a ConnectionEventRepositoryImpl and casts accordingly,
     * so any other type would throw ClassCastException there.
     */
    private final Provider connectionEventRepositoryImplProvider;

    @Override
    public ConnectionEventRepository get() {
        return provideConnectionEventRepository((ConnectionEventRepositoryImpl) connectionEventRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideConnectionEventRepositoryFactory(Provider connectionEventRepositoryImplProvider) {
        this.connectionEventRepositoryImplProvider = connectionEventRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideConnectionEventRepositoryFactory create(Provider connectionEventRepositoryImplProvider) {
        return new RepositoriesModule_ProvideConnectionEventRepositoryFactory(connectionEventRepositoryImplProvider);
    }

    /**
     * Static, so the binding can be made without a factory. The result passes through Preconditions.checkNotNullFromProvides
     * before returning.
     */
    public static ConnectionEventRepository provideConnectionEventRepository(ConnectionEventRepositoryImpl connectionEventRepositoryImpl) {
        ConnectionEventRepository provideConnectionEventRepository = RepositoriesModule.INSTANCE.provideConnectionEventRepository(connectionEventRepositoryImpl);
        Preconditions.checkNotNullFromProvides(provideConnectionEventRepository);
        return provideConnectionEventRepository;
    }
}
