package net.zalvelia.ikev2.presentation.ui.onboarding;

import android.content.SharedPreferences;

/**
 * Sets PersonalizingFragment.prefs from the provider. Each injectMembers call does a fresh get(),
 * so any reuse depends on the provider.
 */
public final class PersonalizingFragment_MembersInjector implements lj.a_2 {
    private final ul.a_2 prefsProvider;

    public PersonalizingFragment_MembersInjector(ul.a_2 prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static lj.a_2 create(ul.a_2 prefsProvider) {
        return new PersonalizingFragment_MembersInjector(prefsProvider);
    }

    public static void injectPrefs(PersonalizingFragment personalizingFragment, SharedPreferences sharedPreferences) {
        personalizingFragment.prefs = sharedPreferences;
    }

    /**
     * Casts, so any object that is not a PersonalizingFragment throws ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((PersonalizingFragment) o);
    }

    public void injectMembers(PersonalizingFragment personalizingFragment) {
        injectPrefs(personalizingFragment, (SharedPreferences) this.prefsProvider.get());
    }
}
