package net.zalvelia.ikev2.presentation.ui;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.repositories.ConnectionEventRepositoryImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;
import net.zalvelia.ikev2.domain.vpncommandsender.VpnCommandSenderImpl;

import uj.c_2;

/**
 * Builds MainViewModel from six providers, and queries each one again on every get() call.
 */
public final class MainViewModel_Factory implements c_2 {
    private final ul.a_2 appContextProvider;
    private final ul.a_2 currentServerServiceImplProvider;
    private final ul.a_2 connectionEventRepositoryProvider;
    private final ul.a_2 vpnCommandSenderProvider;
    private final ul.a_2 serversRemoteServiceImplProvider;
    private final ul.a_2 prefsProvider;

    public MainViewModel_Factory(ul.a_2 appContextProvider, ul.a_2 currentServerServiceImplProvider, ul.a_2 connectionEventRepositoryProvider, ul.a_2 vpnCommandSenderProvider, ul.a_2 serversRemoteServiceImplProvider, ul.a_2 prefsProvider) {
        this.appContextProvider = appContextProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.connectionEventRepositoryProvider = connectionEventRepositoryProvider;
        this.vpnCommandSenderProvider = vpnCommandSenderProvider;
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public MainViewModel get() {
        // Argument order must match the MainViewModel constructor. Each value is cast to its
        // concrete type, so a provider that yields another type throws ClassCastException here.
        return newInstance((Context)this.appContextProvider.get(), (CurrentServerServiceImpl)this.currentServerServiceImplProvider.get(), (ConnectionEventRepositoryImpl)this.connectionEventRepositoryProvider.get(), (VpnCommandSenderImpl)this.vpnCommandSenderProvider.get(), (ServersRemoteServiceImpl)this.serversRemoteServiceImplProvider.get(), (SharedPreferences)this.prefsProvider.get());
    }

    /**
     * Takes the providers in the same order as the constructor and newInstance.
     */
    public static MainViewModel_Factory create(ul.a_2 appContextProvider, ul.a_2 currentServerServiceImplProvider, ul.a_2 connectionEventRepositoryProvider, ul.a_2 vpnCommandSenderProvider, ul.a_2 serversRemoteServiceImplProvider, ul.a_2 prefsProvider) {
        return new MainViewModel_Factory(appContextProvider, currentServerServiceImplProvider, connectionEventRepositoryProvider, vpnCommandSenderProvider, serversRemoteServiceImplProvider, prefsProvider);
    }

    /**
     * Builds from values that are already resolved and bypasses the providers entirely.
     */
    public static MainViewModel newInstance(Context context, CurrentServerServiceImpl currentServerService, ConnectionEventRepositoryImpl connectionEventRepository, VpnCommandSenderImpl vpnCommandSender, ServersRemoteServiceImpl serversRemoteService, SharedPreferences prefs) {
        return new MainViewModel(context, currentServerService, connectionEventRepository, vpnCommandSender, serversRemoteService, prefs);
    }
}
