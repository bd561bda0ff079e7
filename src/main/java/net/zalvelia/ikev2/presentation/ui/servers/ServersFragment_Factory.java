/*
 * Builds ServersFragment instances for Dagger: get creates the fragment with its no-argument
 * constructor, then fills its two injected fields from the providers through the static setters of
 * ServersFragment_MembersInjector.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import android.content.SharedPreferences;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServersFragment_Factory implements Factory {
    /**
     * Raw Provider types, so get casts each result; a provider yielding another type fails with
     * ClassCastException.
     */
    private final Provider currentServerServiceImplProvider;
    private final Provider prefsProvider;

    public ServersFragment_Factory(Provider currentServerServiceImplProvider, Provider prefsProvider) {
        this.currentServerServiceImplProvider = currentServerServiceImplProvider;
        this.prefsProvider = prefsProvider;
    }

    public static ServersFragment_Factory create(Provider currentServerServiceImplProvider, Provider prefsProvider) {
        return new ServersFragment_Factory(currentServerServiceImplProvider, prefsProvider);
    }

    public static ServersFragment newInstance() {
        return new ServersFragment();
    }

    @Override
    public ServersFragment get() {
        // Fields are filled after construction, so the fragment constructor cannot use them; each
        // get asks both providers again.
        ServersFragment serversFragmentNewInstance = newInstance();
        ServersFragment_MembersInjector.injectCurrentServerServiceImpl(serversFragmentNewInstance, (CurrentServerServiceImpl) this.currentServerServiceImplProvider.get());
        ServersFragment_MembersInjector.injectPrefs(serversFragmentNewInstance, (SharedPreferences) this.prefsProvider.get());
        return serversFragmentNewInstance;
    }
}
