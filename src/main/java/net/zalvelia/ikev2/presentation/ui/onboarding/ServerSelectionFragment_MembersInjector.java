/*
 * Sets ServerSelectionFragment's remote server service and current server service fields from two
 * untyped providers. injectMembers takes one value from each provider per call, casts it to the
 * concrete implementation type and assigns it through the matching static setter. The static
 * setters can also be called on their own to assign one field without a provider.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class ServerSelectionFragment_MembersInjector implements MembersInjector {
    /**
     * Yields the CurrentServerServiceImpl for the fragment. Its result is cast on use.
     */
    private final Provider currentServerServiceProvider;
    /**
     * Yields the ServersRemoteServiceImpl for the fragment. Its result is cast on use.
     */
    private final Provider serverRemoteServiceProvider;

    /**
     * The remote service provider comes first, then the current server one. Both share the type
     * Provider, so swapping them compiles but fails with ClassCastException during injection.
     */
    public ServerSelectionFragment_MembersInjector(Provider serverRemoteServiceProvider, Provider currentServerServiceProvider) {
        this.serverRemoteServiceProvider = serverRemoteServiceProvider;
        this.currentServerServiceProvider = currentServerServiceProvider;
    }

    public static MembersInjector create(Provider serverRemoteServiceProvider, Provider currentServerServiceProvider) {
        // Passes both providers on in the same order the constructor expects.
        return new ServerSelectionFragment_MembersInjector(serverRemoteServiceProvider, currentServerServiceProvider);
    }

    public static void injectCurrentServerService(ServerSelectionFragment serverSelectionFragment, CurrentServerServiceImpl currentServerServiceImpl) {
        // Direct assignment, no checks. A null argument clears the field.
        serverSelectionFragment.currentServerService = currentServerServiceImpl;
    }

    public static void injectServerRemoteService(ServerSelectionFragment serverSelectionFragment, ServersRemoteServiceImpl serversRemoteServiceImpl) {
        serverSelectionFragment.serverRemoteService = serversRemoteServiceImpl;
    }

    public void injectMembers(Object o) {
        // Untyped bridge. The cast fails for anything that is not a ServerSelectionFragment.
        injectMembers((ServerSelectionFragment) o);
    }

    public void injectMembers(ServerSelectionFragment serverSelectionFragment) {
        // The remote service is fetched and set first. If its provider throws, the current server
        // field is left unset.
        injectServerRemoteService(serverSelectionFragment, (ServersRemoteServiceImpl) this.serverRemoteServiceProvider.get());
        injectCurrentServerService(serverSelectionFragment, (CurrentServerServiceImpl) this.currentServerServiceProvider.get());
    }
}
