/*
 * Dagger factory that builds ConnectScreenViewModel from five providers: the app Context, the
 * remote and local server services, SharedPreferences and the VPN command sender. The providers
 * are stored once, through create or the constructor. Each get call asks every provider for a
 * value and passes the values, in a fixed order, to newInstance, which calls the view model's
 * constructor. Whether get receives shared or fresh dependencies depends on how each provider is
 * scoped, not on this class.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectScreenViewModel_Factory implements Factory<ConnectScreenViewModel> {
    /**
     * Providers are queried only in get, not when the factory is built, so making the factory
     * creates none of the dependencies.
     */
    private final Provider<Context> appContextProvider;

    private final Provider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider;

    private final Provider<CurrentServerServiceImpl> currentServerServiceImplProvider;

    private final Provider<SharedPreferences> prefsProvider;

    private final Provider<VpnCommandSenderImpl> vpnCommandSenderProvider;

    public ConnectScreenViewModel_Factory(Provider<Context> appContextProvider,
                                          Provider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider,
                                          Provider<CurrentServerServiceImpl> currentServerServiceImplProvider,
                                          Provider<SharedPreferences> prefsProvider,
                                          Provider<VpnCommandSenderImpl> vpnCommandSenderProvider) {
        this.appContextProvider = appContextProvider;
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.prefsProvider = prefsProvider;
        this.vpnCommandSenderProvider = vpnCommandSenderProvider;
    }

    @Override
    public ConnectScreenViewModel get() {
        // Every provider is called on each get, and a new view model is constructed each time; the
        // arguments must stay in the order the constructor declares.
        return newInstance(appContextProvider.get(), serversRemoteServiceImplProvider.get(), currentServerServiceImplProvider.get(), prefsProvider.get(), vpnCommandSenderProvider.get());
    }

    /**
     * Static alternative to the constructor; each call returns a new factory, unlike the single
     * shared factories used for classes without dependencies.
     */
    public static ConnectScreenViewModel_Factory create(Provider<Context> appContextProvider,
                                                        Provider<ServersRemoteServiceImpl> serversRemoteServiceImplProvider,
                                                        Provider<CurrentServerServiceImpl> currentServerServiceImplProvider,
                                                        Provider<SharedPreferences> prefsProvider,
                                                        Provider<VpnCommandSenderImpl> vpnCommandSenderProvider) {
        return new ConnectScreenViewModel_Factory(appContextProvider, serversRemoteServiceImplProvider, currentServerServiceImplProvider, prefsProvider, vpnCommandSenderProvider);
    }

    /**
     * Lets a caller that already holds the five dependencies build the view model directly,
     * without going through providers.
     */
    public static ConnectScreenViewModel newInstance(Context appContext,
                                                     ServersRemoteServiceImpl serversRemoteServiceImpl, CurrentServerServiceImpl currentServerServiceImpl,
                                                     SharedPreferences prefs, VpnCommandSenderImpl vpnCommandSender) {
        return new ConnectScreenViewModel(appContext, serversRemoteServiceImpl, currentServerServiceImpl, prefs, vpnCommandSender);
    }
}
