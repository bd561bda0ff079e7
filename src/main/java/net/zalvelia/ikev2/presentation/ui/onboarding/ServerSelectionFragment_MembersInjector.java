package net.zalvelia.ikev2.presentation.ui.onboarding;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;

/**
 * Fills both service fields of ServerSelectionFragment from their providers.
 */
public final class ServerSelectionFragment_MembersInjector implements lj.a_2 {
    private final ul.a_2 currentServerServiceProvider;
    private final ul.a_2 serverRemoteServiceProvider;

    /**
     * The remote service provider comes first, then the current server one. Both share the type
     * ul.a_2, so swapping them compiles but fails with ClassCastException during injection.
     */
    public ServerSelectionFragment_MembersInjector(ul.a_2 serverRemoteServiceProvider, ul.a_2 currentServerServiceProvider) {
        this.serverRemoteServiceProvider = serverRemoteServiceProvider;
        this.currentServerServiceProvider = currentServerServiceProvider;
    }

    public static lj.a_2 create(ul.a_2 serverRemoteServiceProvider, ul.a_2 currentServerServiceProvider) {
        return new ServerSelectionFragment_MembersInjector(serverRemoteServiceProvider, currentServerServiceProvider);
    }

    public static void injectCurrentServerService(ServerSelectionFragment serverSelectionFragment, CurrentServerServiceImpl currentServerServiceImpl) {
        serverSelectionFragment.currentServerService = currentServerServiceImpl;
    }

    public static void injectServerRemoteService(ServerSelectionFragment serverSelectionFragment, ServersRemoteServiceImpl serversRemoteServiceImpl) {
        serverSelectionFragment.serverRemoteService = serversRemoteServiceImpl;
    }

    /**
     * Casts, so any object that is not a ServerSelectionFragment throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((ServerSelectionFragment) o);
    }

    /**
     * The remote service is set before the current server service, and each call fetches both from
     * the providers again.
     */
    public void injectMembers(ServerSelectionFragment serverSelectionFragment) {
        injectServerRemoteService(serverSelectionFragment, (ServersRemoteServiceImpl) this.serverRemoteServiceProvider.get());
        injectCurrentServerService(serverSelectionFragment, (CurrentServerServiceImpl) this.currentServerServiceProvider.get());
    }
}
