package net.zalvelia.ikev2.presentation.ui;

import android.content.SharedPreferences;

/**
 * Sets MainActivity's prefs field from prefsProvider.
 */
public final class MainActivity_MembersInjector implements lj.a_2 {
    private final ul.a_2 prefsProvider;

    public MainActivity_MembersInjector(ul.a_2 prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static lj.a_2 create(ul.a_2 prefsProvider) {
        return new MainActivity_MembersInjector(prefsProvider);
    }

    /**
     * Casts to MainActivity, so any other instance throws ClassCastException.
     */
    public void injectMembers(Object instance) {
        injectMembers((MainActivity) instance);
    }

    public void injectMembers(MainActivity activity) {
        // The provider is queried on every injection, not cached here.
        injectPrefs(activity, (SharedPreferences)this.prefsProvider.get());
    }

    public static void injectPrefs(MainActivity activity, SharedPreferences prefs) {
        activity.prefs = prefs;
    }
}
