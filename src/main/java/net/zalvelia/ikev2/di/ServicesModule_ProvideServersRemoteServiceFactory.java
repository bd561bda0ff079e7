/*
 * Exposes ServersRemoteServiceImpl as the ServersRemoteService interface. get() pulls the
 * implementation from serversRemoteServiceImplProvider, casts it, and routes it through
 * ServicesModule.INSTANCE.provideServersRemoteService. A null returned by that module method
 * throws instead of being injected. Each create() call wraps the given provider in a new factory,
 * and the provider is asked again on every get().
 */
package net.zalvelia.ikev2.di;

import net.zalvelia.ikev2.data.remote.services.ServersRemoteService;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ServicesModule_ProvideServersRemoteServiceFactory implements Factory {
    /**
     * Raw Provider expected to yield ServersRemoteServiceImpl; it is invoked only inside get(),
     * never at construction.
     */
    private final Provider serversRemoteServiceImplProvider;

    @Override
    public ServersRemoteService get() {
        return provideServersRemoteService((ServersRemoteServiceImpl) serversRemoteServiceImplProvider.get());
    }

    public ServicesModule_ProvideServersRemoteServiceFactory(Provider serversRemoteServiceImplProvider) {
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
    }

    public static ServicesModule_ProvideServersRemoteServiceFactory create(Provider serversRemoteServiceImplProvider) {
        return new ServicesModule_ProvideServersRemoteServiceFactory(serversRemoteServiceImplProvider);
    }

    public static ServersRemoteService provideServersRemoteService(ServersRemoteServiceImpl serversRemoteServiceImpl) {
        ServersRemoteService provideServersRemoteService = ServicesModule.INSTANCE.provideServersRemoteService(serversRemoteServiceImpl);
        Preconditions.checkNotNullFromProvides(provideServersRemoteService);
        return provideServersRemoteService;
    }
}
