/*
 * Exposes ServerRepositoryImpl as the ServerRepository interface for the dependency graph. get()
 * takes the implementation from serverRepositoryImplProvider, casts it, and hands it to the static
 * provideServerRepository(), which calls RepositoriesModule.INSTANCE.provideServerRepository. That
 * static method is also usable without a factory and throws when the module returns null.
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.remote.repositories.ServerRepository;
import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoriesModule_ProvideServerRepositoryFactory implements Factory {
    private final Provider serverRepositoryImplProvider;

    @Override
    public ServerRepository get() {
        return provideServerRepository((ServerRepositoryImpl) serverRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideServerRepositoryFactory(Provider serverRepositoryImplProvider) {
        this.serverRepositoryImplProvider = serverRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideServerRepositoryFactory create(Provider serverRepositoryImplProvider) {
        return new RepositoriesModule_ProvideServerRepositoryFactory(serverRepositoryImplProvider);
    }

    public static ServerRepository provideServerRepository(ServerRepositoryImpl serverRepositoryImpl) {
        ServerRepository provideServerRepository = RepositoriesModule.INSTANCE.provideServerRepository(serverRepositoryImpl);
        // Guards the binding: a module method returning null fails here with an exception rather
        // than injecting null downstream.
        Preconditions.checkNotNullFromProvides(provideServerRepository);
        return provideServerRepository;
    }
}
