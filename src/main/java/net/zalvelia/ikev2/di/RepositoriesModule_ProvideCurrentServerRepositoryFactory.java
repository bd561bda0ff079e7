package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepository;
import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepositoryImpl;

import uj.c_2;

/**
 * Binds CurrentServerRepository to the value RepositoriesModule returns for the given
 * CurrentServerRepositoryImpl. The impl is read from its source on each get().
 */
public final class RepositoriesModule_ProvideCurrentServerRepositoryFactory implements c_2 {
    private final ul.a_2 currentServerRepositoryImplProvider;

    @Override
    public CurrentServerRepository get() {
        // Throws ClassCastException if the source yields anything but a
        // CurrentServerRepositoryImpl.
        return provideCurrentServerRepository((CurrentServerRepositoryImpl) currentServerRepositoryImplProvider.get());
    }

    public RepositoriesModule_ProvideCurrentServerRepositoryFactory(ul.a_2 currentServerRepositoryImplProvider) {
        this.currentServerRepositoryImplProvider = currentServerRepositoryImplProvider;
    }

    public static RepositoriesModule_ProvideCurrentServerRepositoryFactory create(ul.a_2 currentServerRepositoryImplProvider) {
        return new RepositoriesModule_ProvideCurrentServerRepositoryFactory(currentServerRepositoryImplProvider);
    }

    /**
     * Static, so it can be called without a factory instance. The result passes through eo.a_2.A
     * first.
     */
    public static CurrentServerRepository provideCurrentServerRepository(CurrentServerRepositoryImpl currentServerRepositoryImpl) {
        CurrentServerRepository provideCurrentServerRepository = RepositoriesModule.INSTANCE.provideCurrentServerRepository(currentServerRepositoryImpl);
        eo.a_2.A(provideCurrentServerRepository);
        return provideCurrentServerRepository;
    }
}
