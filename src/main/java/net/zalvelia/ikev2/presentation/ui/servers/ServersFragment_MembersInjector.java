/*
 * Fills the two injected fields of an existing ServersFragment: injectMembers pulls a
 * CurrentServerServiceImpl and SharedPreferences from its providers and hands each to a static
 * setter that writes the field directly. ServersFragment_Factory reuses the same setters, so both
 * paths set the fields the same way.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServersFragment_MembersInjector implements MembersInjector {
    private final Provider currentServerServiceImplProvider;
    private final Provider prefsProvider;

    public ServersFragment_MembersInjector(Provider currentServerServiceImplProvider, Provider prefsProvider) {
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector create(Provider currentServerServiceImplProvider, Provider prefsProvider) {
        return new ServersFragment_MembersInjector(currentServerServiceImplProvider, prefsProvider);
    }

    public static void injectCurrentServerServiceImpl(ServersFragment serversFragment, CurrentServerServiceImpl currentServerServiceImpl) {
        // Writes the field directly, so it must be visible from this package; there is no null
        // check, and a null service is stored as given.
        serversFragment.currentServerServiceImpl = currentServerServiceImpl;
    }

    public static void injectPrefs(ServersFragment serversFragment, SharedPreferences sharedPreferences) {
        serversFragment.prefs = sharedPreferences;
    }

    /**
     * Untyped bridge for the raw MembersInjector interface; anything that is not a ServersFragment
     * throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((ServersFragment) o);
    }

    public void injectMembers(ServersFragment serversFragment) {
        injectCurrentServerServiceImpl(serversFragment, (CurrentServerServiceImpl) this.currentServerServiceImplProvider.get());
        injectPrefs(serversFragment, (SharedPreferences) this.prefsProvider.get());
    }
}
