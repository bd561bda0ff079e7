/*
 * Supplies ApiService to the dependency graph from a Retrofit instance. get() fetches Retrofit
 * from retrofitProvider, casts it, and hands it to RemoteSourceModule.INSTANCE.provideApiService.
 * The static provideApiService() lets a caller that already holds a Retrofit skip the factory, and
 * a null result from the module throws rather than propagating.
 */
package net.zalvelia.ikev2.di;

import retrofit2.Retrofit;

import net.zalvelia.ikev2.data.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteSourceModule_ProvideApiServiceFactory implements Factory {
    private final Provider retrofitProvider;

    @Override
    public ApiService get() {
        return provideApiService((Retrofit) retrofitProvider.get());
    }

    public RemoteSourceModule_ProvideApiServiceFactory(Provider retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RemoteSourceModule_ProvideApiServiceFactory create(Provider retrofitProvider) {
        return new RemoteSourceModule_ProvideApiServiceFactory(retrofitProvider);
    }

    public static ApiService provideApiService(Retrofit retrofit) {
        ApiService provideApiService = RemoteSourceModule.INSTANCE.provideApiService(retrofit);
        Preconditions.checkNotNullFromProvides(provideApiService);
        return provideApiService;
    }
}
