/*
 * Builds SharedPreferences from a Context for the dependency graph. Each get() pulls a Context
 * from contextProvider, casts it, and passes it to MainModule.INSTANCE.provideSharedPreferences,
 * whose result must be non-null. Unlike the no-argument factories, each create() call constructs a
 * new factory bound to the given provider.
 */
package net.zalvelia.ikev2.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainModule_ProvideSharedPreferencesFactory implements Factory {
    private final Provider contextProvider;

    @Override
    public SharedPreferences get() {
        // The provider is raw-typed, so a value that is not a Context would fail here with
        // ClassCastException.
        return provideSharedPreferences((Context) contextProvider.get());
    }

    public MainModule_ProvideSharedPreferencesFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MainModule_ProvideSharedPreferencesFactory create(Provider contextProvider) {
        return new MainModule_ProvideSharedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        SharedPreferences provideSharedPreferences = MainModule.INSTANCE.provideSharedPreferences(context);
        Preconditions.checkNotNullFromProvides(provideSharedPreferences);
        return provideSharedPreferences;
    }
}
