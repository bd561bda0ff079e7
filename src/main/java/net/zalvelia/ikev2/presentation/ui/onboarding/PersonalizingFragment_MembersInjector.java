/*
 * Fills PersonalizingFragment's prefs field with the SharedPreferences taken from its provider.
 * injectMembers makes one get call per run and hands the result to the static setter.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.MembersInjector;

public final class PersonalizingFragment_MembersInjector implements MembersInjector {
    /**
     * Untyped provider. injectMembers casts what it returns to SharedPreferences.
     */
    private final Provider prefsProvider;

    public PersonalizingFragment_MembersInjector(Provider prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static MembersInjector create(Provider prefsProvider) {
        return new PersonalizingFragment_MembersInjector(prefsProvider);
    }

    public static void injectPrefs(PersonalizingFragment personalizingFragment, SharedPreferences sharedPreferences) {
        // Plain field assignment with no null check, so a null from the provider is stored as
        // given.
        personalizingFragment.prefs = sharedPreferences;
    }

    public void injectMembers(Object o) {
        // Bridge for the untyped MembersInjector interface. Any object that is not a
        // PersonalizingFragment fails the cast.
        injectMembers((PersonalizingFragment) o);
    }

    public void injectMembers(PersonalizingFragment personalizingFragment) {
        injectPrefs(personalizingFragment, (SharedPreferences) this.prefsProvider.get());
    }
}
