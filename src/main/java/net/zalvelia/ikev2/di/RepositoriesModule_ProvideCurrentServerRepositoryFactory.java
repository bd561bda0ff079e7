/*
 * Exposes CurrentServerRepositoryImpl as the CurrentServerRepository interface for the dependency
 * graph. Each get() reads an implementation from currentServerRepositoryImplProvider and passes it
 * through RepositoriesModule.INSTANCE.provideCurrentServerRepository, which decides the returned
 * object. A null from that method causes an exception instead of a null binding.
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepository;
import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoriesModule_ProvideCurrentServerRepositoryFactory implements Factory {
    /**
     * Held unresolved until get(), so constructing this factory does not construct the
     * implementation.
     */
    private final Provider currentServerRepositoryImplProvider;

    @Override
    public CurrentServerRepository get() {
        // The cast is needed because the provider is raw-typed and returns Object.
        return provideCurrentServerRepository((CurrentServerRepositoryImpl) currentServerRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideCurrentServerRepositoryFactory(Provider currentServerRepositoryImplProvider) {
        this.currentServerRepositoryImplProvider = currentServerRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideCurrentServerRepositoryFactory create(Provider currentServerRepositoryImplProvider) {
        return new RepositoriesModule_ProvideCurrentServerRepositoryFactory(currentServerRepositoryImplProvider);
    }

    /**
     * Static, so it can be called without a factory instance. The result passes through Preconditions.checkNotNullFromProvides
     * first.
     */
    public static CurrentServerRepository provideCurrentServerRepository(CurrentServerRepositoryImpl currentServerRepositoryImpl) {
        CurrentServerRepository provideCurrentServerRepository = RepositoriesModule.INSTANCE.provideCurrentServerRepository(currentServerRepositoryImpl);
        Preconditions.checkNotNullFromProvides(provideCurrentServerRepository);
        return provideCurrentServerRepository;
    }
}
