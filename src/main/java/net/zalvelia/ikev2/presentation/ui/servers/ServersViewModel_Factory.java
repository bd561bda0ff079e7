/*
 * Creates ServersViewModel for Dagger: each get pulls the remote servers service, shared
 * preferences, current-server service and application context from their providers and passes
 * them, in that order, to the ViewModel constructor through newInstance.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import android.content.Context;
import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;
import net.zalvelia.ikev2.data.remote.services.ServersRemoteServiceImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServersViewModel_Factory implements Factory {
    /**
     * Fields are declared alphabetically, but the constructor and create take the providers as
     * remote service, prefs, current service, context; callers must keep that order, since all
     * four share the raw Provider type and a swap only fails when get casts.
     */
    private final Provider appContextProvider;
    private final Provider currentServerServiceImplProvider;
    private final Provider prefsProvider;
    private final Provider serversRemoteServiceImplProvider;

    public ServersViewModel_Factory(Provider serversRemoteServiceImplProvider, Provider prefsProvider, Provider currentServerServiceImplProvider, Provider appContextProvider) {
        this.serversRemoteServiceImplProvider = serversRemoteServiceImplProvider;
        this.prefsProvider = prefsProvider;
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.appContextProvider = appContextProvider;
    }

    public static ServersViewModel_Factory create(Provider serversRemoteServiceImplProvider, Provider prefsProvider, Provider currentServerServiceImplProvider, Provider appContextProvider) {
        return new ServersViewModel_Factory(serversRemoteServiceImplProvider, prefsProvider, currentServerServiceImplProvider, appContextProvider);
    }

    public static ServersViewModel newInstance(ServersRemoteServiceImpl serversRemoteServiceImpl, SharedPreferences sharedPreferences, CurrentServerServiceImpl currentServerServiceImpl, Context context) {
        return new ServersViewModel(serversRemoteServiceImpl, sharedPreferences, currentServerServiceImpl, context);
    }

    @Override
    public ServersViewModel get() {
        // Each call builds a new ViewModel; a provider returning the wrong type throws
        // ClassCastException here.
        return newInstance((ServersRemoteServiceImpl) this.serversRemoteServiceImplProvider.get(), (SharedPreferences) this.prefsProvider.get(), (CurrentServerServiceImpl) this.currentServerServiceImplProvider.get(), (Context) this.appContextProvider.get());
    }
}
