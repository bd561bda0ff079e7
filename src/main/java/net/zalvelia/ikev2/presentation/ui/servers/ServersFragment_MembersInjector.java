package net.zalvelia.ikev2.presentation.ui.servers;

import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import ul.a_2;

/**
 * Sets the two fields on an existing ServersFragment. ServersFragment_Factory calls the same
 * static setters.
 */
public final class ServersFragment_MembersInjector implements lj.a_2 {
    private final a_2 currentServerServiceImplProvider;
    private final a_2 prefsProvider;

    public ServersFragment_MembersInjector(a_2 currentServerServiceImplProvider, a_2 prefsProvider) {
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.prefsProvider = prefsProvider;
    }

    public static lj.a_2 create(a_2 currentServerServiceImplProvider, a_2 prefsProvider) {
        return new ServersFragment_MembersInjector(currentServerServiceImplProvider, prefsProvider);
    }

    public static void injectCurrentServerServiceImpl(ServersFragment serversFragment, CurrentServerServiceImpl currentServerServiceImpl) {
        serversFragment.currentServerServiceImpl = currentServerServiceImpl;
    }

    public static void injectPrefs(ServersFragment serversFragment, SharedPreferences sharedPreferences) {
        serversFragment.prefs = sharedPreferences;
    }

    /**
     * Untyped entry point. Anything that is not a ServersFragment throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((ServersFragment) o);
    }

    /**
     * Providers are asked on every call. The service is set before prefs.
     */
    public void injectMembers(ServersFragment serversFragment) {
        injectCurrentServerServiceImpl(serversFragment, (CurrentServerServiceImpl) this.currentServerServiceImplProvider.get());
        injectPrefs(serversFragment, (SharedPreferences) this.prefsProvider.get());
    }
}
