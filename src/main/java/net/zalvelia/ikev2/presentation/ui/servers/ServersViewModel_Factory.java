package net.zalvelia.ikev2.presentation.ui.servers;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;

import uj.c_2;
import ul.a_2;

/**
 * Builds a new ServersViewModel on each get(), pulling all four dependencies from their providers.
 */
public final class ServersViewModel_Factory implements c_2 {
    private final a_2 appContextProvider;
    private final a_2 currentServerServiceImplProvider;
    private final a_2 prefsProvider;
    private final a_2 serversRemoteServiceImplProvider;

    /**
     * Argument order differs from field order. create(), newInstance() and the ServersViewModel
     * constructor all take remote service, prefs, current server, then context.
     */
    public ServersViewModel_Factory(a_2 serversRemoteServiceImplProvider, a_2 prefsProvider, a_2 currentServerServiceImplProvider, a_2 appContextProvider) {
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.prefsProvider = prefsProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.appContextProvider = appContextProvider;
    }

    public static ServersViewModel_Factory create(a_2 serversRemoteServiceImplProvider, a_2 prefsProvider, a_2 currentServerServiceImplProvider, a_2 appContextProvider) {
        return new ServersViewModel_Factory(serversRemoteServiceImplProvider, prefsProvider, currentServerServiceImplProvider, appContextProvider);
    }

    public static ServersViewModel newInstance(ServersRemoteServiceImpl serversRemoteServiceImpl, SharedPreferences sharedPreferences, CurrentServerServiceImpl currentServerServiceImpl, Context context) {
        return new ServersViewModel(serversRemoteServiceImpl, sharedPreferences, currentServerServiceImpl, context);
    }

    @Override
    public ServersViewModel get() {
        // Each provider result is cast. A provider bound to the wrong type fails here with
        // ClassCastException.
        return newInstance((ServersRemoteServiceImpl) this.serversRemoteServiceImplProvider.get(), (SharedPreferences) this.prefsProvider.get(), (CurrentServerServiceImpl) this.currentServerServiceImplProvider.get(), (Context) this.appContextProvider.get());
    }
}
