/*
 * Builds MainViewModel instances from six providers. Each get() asks every provider for its
 * current value, casts the values to their concrete types, and hands them to newInstance.
 * newInstance calls the MainViewModel constructor with the arguments in the same order. create is
 * only a static wrapper around the constructor, and no value is cached between get() calls.
 */
package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory {
    /**
     * Providers are stored rather than values, so each dependency is resolved again on every
     * get(), under whatever scope its provider applies.
     */
    private final Provider appContextProvider;
    private final Provider currentServerServiceImplProvider;
    private final Provider connectionEventRepositoryProvider;
    private final Provider vpnCommandSenderProvider;
    private final Provider serversRemoteServiceImplProvider;
    private final Provider prefsProvider;

    public MainViewModel_Factory(Provider appContextProvider, Provider currentServerServiceImplProvider, Provider connectionEventRepositoryProvider, Provider vpnCommandSenderProvider, Provider serversRemoteServiceImplProvider, Provider prefsProvider) {
        this.appContextProvider = appContextProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.connectionEventRepositoryProvider = connectionEventRepositoryProvider;
        this.vpnCommandSenderProvider = vpnCommandSenderProvider;
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public MainViewModel get() {
        // The casts follow the constructor's parameter order. A provider wired to the wrong slot
        // yields a ClassCastException here rather than a wrong argument.
        return newInstance((Context)this.appContextProvider.get(), (CurrentServerServiceImpl)this.currentServerServiceImplProvider.get(), (ConnectionEventRepositoryImpl)this.connectionEventRepositoryProvider.get(), (VpnCommandSenderImpl)this.vpnCommandSenderProvider.get(), (ServersRemoteServiceImpl)this.serversRemoteServiceImplProvider.get(), (SharedPreferences)this.prefsProvider.get());
    }

    /**
     * Static wrapper with the same parameter order as the constructor; it does no caching.
     */
    public static MainViewModel_Factory create(Provider appContextProvider, Provider currentServerServiceImplProvider, Provider connectionEventRepositoryProvider, Provider vpnCommandSenderProvider, Provider serversRemoteServiceImplProvider, Provider prefsProvider) {
        return new MainViewModel_Factory(appContextProvider, currentServerServiceImplProvider, connectionEventRepositoryProvider, vpnCommandSenderProvider, serversRemoteServiceImplProvider, prefsProvider);
    }

    /**
     * Builds a view model straight from ready values, bypassing the providers entirely.
     */
    public static MainViewModel newInstance(Context context, CurrentServerServiceImpl currentServerService, ConnectionEventRepositoryImpl connectionEventRepository, VpnCommandSenderImpl vpnCommandSender, ServersRemoteServiceImpl serversRemoteService, SharedPreferences prefs) {
        return new MainViewModel(context, currentServerService, connectionEventRepository, vpnCommandSender, serversRemoteService, prefs);
    }
}
