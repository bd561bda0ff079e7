/*
 * Injects MainActivity's prefs field: each injectMembers call takes a SharedPreferences from the
 * provider and assigns it through injectPrefs.
 */
package net.zalvelia.ikev2.presentation.ui;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector {
    private final Provider prefsProvider;

    public MainActivity_MembersInjector(Provider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector create(Provider prefsProvider) {
        return new MainActivity_MembersInjector(prefsProvider);
    }

    /**
     * Untyped bridge for the raw MembersInjector interface. A non-MainActivity argument fails the
     * cast with ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((MainActivity) instance);
    }

    public void injectMembers(MainActivity activity) {
        injectPrefs(activity, (SharedPreferences)this.prefsProvider.get());
    }

    /**
     * Static, so a caller can also assign prefs directly with a SharedPreferences of its choosing,
     * without a provider.
     */
    public static void injectPrefs(MainActivity activity, SharedPreferences prefs) {
        activity.prefs = prefs;
    }
}
