/*
 * Exposes CurrentServerServiceImpl as the CurrentServerService interface. get() pulls the
 * implementation from currentServerServiceImplProvider, casts it, and routes it through
 * ServicesModule.INSTANCE.provideCurrentServerService. The null check after that call turns a null
 * module result into an exception. Each create() call wraps the given provider in a new factory,
 * and the provider is consulted again on every get().
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.local.services.CurrentServerService;
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServicesModule_ProvideCurrentServerServiceFactory implements Factory {
    private final Provider currentServerServiceImplProvider;

    @Override
    public CurrentServerService get() {
        return provideCurrentServerService((CurrentServerServiceImpl) currentServerServiceImplProvider.get());
    }

    public ServicesModule_ProvideCurrentServerServiceFactory(Provider currentServerServiceImplProvider) {
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
    }

    public static ServicesModule_ProvideCurrentServerServiceFactory create(Provider currentServerServiceImplProvider) {
        return new ServicesModule_ProvideCurrentServerServiceFactory(currentServerServiceImplProvider);
    }

    /**
     * Static, so the binding can be computed from an already-built implementation without a
     * factory instance.
     */
    public static CurrentServerService provideCurrentServerService(CurrentServerServiceImpl currentServerServiceImpl) {
        CurrentServerService provideCurrentServerService = ServicesModule.INSTANCE.provideCurrentServerService(currentServerServiceImpl);
        Preconditions.checkNotNullFromProvides(provideCurrentServerService);
        return provideCurrentServerService;
    }
}
