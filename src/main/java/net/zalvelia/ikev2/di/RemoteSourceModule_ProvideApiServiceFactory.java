package net.zalvelia.ikev2.di;

import bp.w0_2;

import net.zalvelia.ikev2.data.remote.ApiService;

import uj.c_2;

/**
 * Each get() reads a fresh value from retrofitProvider and asks RemoteSourceModule again. Whether
 * callers share one ApiService depends on that source and the module.
 */
public final class RemoteSourceModule_ProvideApiServiceFactory implements c_2 {
    private final ul.a_2 retrofitProvider;

    @Override
    public ApiService get() {
        // A value of another type fails this cast with ClassCastException.
        return provideApiService((w0_2) retrofitProvider.get());
    }

    public RemoteSourceModule_ProvideApiServiceFactory(ul.a_2 retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static RemoteSourceModule_ProvideApiServiceFactory create(ul.a_2 retrofitProvider) {
        return new RemoteSourceModule_ProvideApiServiceFactory(retrofitProvider);
    }

    public static ApiService provideApiService(w0_2 retrofit) {
        ApiService provideApiService = RemoteSourceModule.INSTANCE.provideApiService(retrofit);
        eo.a_2.A(provideApiService);
        return provideApiService;
    }
}
