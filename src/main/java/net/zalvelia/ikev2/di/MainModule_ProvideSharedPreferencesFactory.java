package net.zalvelia.ikev2.di;

import android.content.Context;
import android.content.SharedPreferences;

import uj.c_2;

/**
 * Holds only the context source. Each get() reads a Context from it and asks MainModule again, so
 * nothing is cached in this factory.
 */
public final class MainModule_ProvideSharedPreferencesFactory implements c_2 {
    private final ul.a_2 contextProvider;

    @Override
    public SharedPreferences get() {
        // Throws ClassCastException if the source yields something other than a Context.
        return provideSharedPreferences((Context) contextProvider.get());
    }

    public MainModule_ProvideSharedPreferencesFactory(ul.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MainModule_ProvideSharedPreferencesFactory create(ul.a_2 contextProvider) {
        return new MainModule_ProvideSharedPreferencesFactory(contextProvider);
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        SharedPreferences provideSharedPreferences = MainModule.INSTANCE.provideSharedPreferences(context);
        eo.a_2.A(provideSharedPreferences);
        return provideSharedPreferences;
    }
}
