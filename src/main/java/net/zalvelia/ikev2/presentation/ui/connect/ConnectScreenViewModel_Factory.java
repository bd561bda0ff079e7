package net.zalvelia.ikev2.presentation.ui.connect;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl;

/**
 * Stores providers rather than instances. Each get() asks all five providers again and builds a
 * new ConnectScreenViewModel.
 */
public final class ConnectScreenViewModel_Factory implements factory.InstanceFactory<ConnectScreenViewModel> {
    private final provider.InstanceProvider<Context> appContextProvider;

    private final provider.InstanceProvider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider;

    private final provider.InstanceProvider<CurrentServerServiceImpl> currentServerServiceImplProvider;

    private final provider.InstanceProvider<SharedPreferences> prefsProvider;

    private final provider.InstanceProvider<VpnCommandSenderImpl> vpnCommandSenderProvider;

    public ConnectScreenViewModel_Factory(provider.InstanceProvider<Context> appContextProvider,
                                          provider.InstanceProvider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider,
                                          provider.InstanceProvider<CurrentServerServiceImpl> currentServerServiceImplProvider,
                                          provider.InstanceProvider<SharedPreferences> prefsProvider,
                                          provider.InstanceProvider<VpnCommandSenderImpl> vpnCommandSenderProvider) {
        this.appContextProvider = appContextProvider;
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.prefsProvider = prefsProvider;
        this.vpnCommandSenderProvider = vpnCommandSenderProvider;
    }

    @Override
    public ConnectScreenViewModel get() {
        // Argument order must match the ConnectScreenViewModel constructor: context, remote
        // servers service, current server service, prefs, command sender. Swapping two arguments
        // of the same type would compile and go unnoticed.
        return newInstance(appContextProvider.get(), serversRemoteServiceImplProvider.get(), currentServerServiceImplProvider.get(), prefsProvider.get(), vpnCommandSenderProvider.get());
    }

    public static ConnectScreenViewModel_Factory create(provider.InstanceProvider<Context> appContextProvider,
                                                        provider.InstanceProvider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider,
                                                        provider.InstanceProvider<CurrentServerServiceImpl> currentServerServiceImplProvider,
                                                        provider.InstanceProvider<SharedPreferences> prefsProvider,
                                                        provider.InstanceProvider<VpnCommandSenderImpl> vpnCommandSenderProvider) {
        return new ConnectScreenViewModel_Factory(appContextProvider, serversRemoteServiceImplProvider, currentServerServiceImplProvider, prefsProvider, vpnCommandSenderProvider);
    }

    /**
     * Builds the view model directly from dependencies the caller already holds, with no providers
     * involved.
     */
    public static ConnectScreenViewModel newInstance(Context appContext,
                                                     ServersRemoteServiceImpl serversRemoteServiceImpl, CurrentServerServiceImpl currentServerServiceImpl,
                                                     SharedPreferences prefs, VpnCommandSenderImpl vpnCommandSender) {
        return new ConnectScreenViewModel(appContext, serversRemoteServiceImpl, currentServerServiceImpl, prefs, vpnCommandSender);
    }
}
