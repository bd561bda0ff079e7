package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.remote.repositories.ServerRepository;
import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl;

import uj.c_2;

/**
 * Binds ServerRepository to what RepositoriesModule returns for the ServerRepositoryImpl read from
 * its source. That read happens again on every get().
 */
public final class RepositoriesModule_ProvideServerRepositoryFactory implements c_2 {
    private final ul.a_2 serverRepositoryImplProvider;

    @Override
    public ServerRepository get() {
        // Throws ClassCastException if the source yields anything but a ServerRepositoryImpl.
        return provideServerRepository((ServerRepositoryImpl) serverRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideServerRepositoryFactory(ul.a_2 serverRepositoryImplProvider) {
        this.serverRepositoryImplProvider = serverRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideServerRepositoryFactory create(ul.a_2 serverRepositoryImplProvider) {
        return new RepositoriesModule_ProvideServerRepositoryFactory(serverRepositoryImplProvider);
    }

    public static ServerRepository provideServerRepository(ServerRepositoryImpl serverRepositoryImpl) {
        ServerRepository provideServerRepository = RepositoriesModule.INSTANCE.provideServerRepository(serverRepositoryImpl);
        eo.a_2.A(provideServerRepository);
        return provideServerRepository;
    }
}
