package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.local.services.CurrentServerService;
import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import uj.c_2;

/**
 * Binds CurrentServerService to what ServicesModule returns for the given
 * CurrentServerServiceImpl. The impl is read from its source on each get(), so sharing depends on
 * that source.
 */
public final class ServicesModule_ProvideCurrentServerServiceFactory implements c_2 {
    private final ul.a_2 currentServerServiceImplProvider;

    @Override
    public CurrentServerService get() {
        // Throws ClassCastException if the source yields anything but a CurrentServerServiceImpl.
        return provideCurrentServerService((CurrentServerServiceImpl) currentServerServiceImplProvider.get());
    }

    public ServicesModule_ProvideCurrentServerServiceFactory(ul.a_2 currentServerServiceImplProvider) {
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
    }

    public static ServicesModule_ProvideCurrentServerServiceFactory create(ul.a_2 currentServerServiceImplProvider) {
        return new ServicesModule_ProvideCurrentServerServiceFactory(currentServerServiceImplProvider);
    }

    /**
     * Static, so callers holding an impl can bind without a factory.
     */
    public static CurrentServerService provideCurrentServerService(CurrentServerServiceImpl currentServerServiceImpl) {
        CurrentServerService provideCurrentServerService = ServicesModule.INSTANCE.provideCurrentServerService(currentServerServiceImpl);
        eo.a_2.A(provideCurrentServerService);
        return provideCurrentServerService;
    }
}
