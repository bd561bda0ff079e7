package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepository;
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl;

import uj.c_2;

/**
 * Binds ConnectionEventRepository to whatever RepositoriesModule returns for the given
 * ConnectionEventRepositoryImpl. The impl is fetched from its source on each get(), never stored
 * here.
 */
public final class RepositoriesModule_ProvideConnectionEventRepositoryFactory implements c_2 {
    private final ul.a_2 connectionEventRepositoryImplProvider;

    @Override
    public ConnectionEventRepository get() {
        // Throws ClassCastException if the source yields anything but a
        // ConnectionEventRepositoryImpl.
        return provideConnectionEventRepository((ConnectionEventRepositoryImpl) connectionEventRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideConnectionEventRepositoryFactory(ul.a_2 connectionEventRepositoryImplProvider) {
        this.connectionEventRepositoryImplProvider = connectionEventRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideConnectionEventRepositoryFactory create(ul.a_2 connectionEventRepositoryImplProvider) {
        return new RepositoriesModule_ProvideConnectionEventRepositoryFactory(connectionEventRepositoryImplProvider);
    }

    /**
     * Static, so the binding can be made without a factory. The result passes through eo.a_2.A
     * before returning.
     */
    public static ConnectionEventRepository provideConnectionEventRepository(ConnectionEventRepositoryImpl connectionEventRepositoryImpl) {
        ConnectionEventRepository provideConnectionEventRepository = RepositoriesModule.INSTANCE.provideConnectionEventRepository(connectionEventRepositoryImpl);
        eo.a_2.A(provideConnectionEventRepository);
        return provideConnectionEventRepository;
    }
}
