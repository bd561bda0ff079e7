/*
 * Builds the Retrofit instance for the dependency graph from three inputs: a Context, a Gson and
 * an HttpLoggingInterceptor. Each get() call pulls a value from every provider, in the order
 * context, gson, logging, casts them, and passes them to
 * RemoteSourceModule.INSTANCE.provideRetrofit. The static provideRetrofit() performs the same
 * delegation for a caller that already holds the three values, and throws if the module returns
 * null.
 */
package net.zalvelia.ikev2.di;

import android.content.Context;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteSourceModule_ProvideRetrofitFactory implements Factory {
    private final Provider contextProvider;
    private final Provider gsonProvider;
    private final Provider loggingProvider;

    @Override
    public Retrofit get() {
        return provideRetrofit((Context) contextProvider.get(), (Gson) gsonProvider.get(), (HttpLoggingInterceptor) loggingProvider.get());
    }

    /**
     * The providers are stored, not invoked, so the three dependencies are resolved only when
     * get() runs.
     */
    public RemoteSourceModule_ProvideRetrofitFactory(Provider contextProvider, Provider gsonProvider, Provider loggingProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.loggingProvider = loggingProvider;
    }

    public static RemoteSourceModule_ProvideRetrofitFactory create(Provider contextProvider, Provider gsonProvider, Provider loggingProvider) {
        return new RemoteSourceModule_ProvideRetrofitFactory(contextProvider, gsonProvider, loggingProvider);
    }

    public static Retrofit provideRetrofit(Context context, Gson gson, HttpLoggingInterceptor loggingInterceptor) {
        Retrofit provideRetrofit = RemoteSourceModule.INSTANCE.provideRetrofit(context, gson, loggingInterceptor);
        Preconditions.checkNotNullFromProvides(provideRetrofit);
        return provideRetrofit;
    }
}
