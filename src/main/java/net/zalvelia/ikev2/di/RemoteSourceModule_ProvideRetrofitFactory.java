package net.zalvelia.ikev2.di;

import android.content.Context;

import bo.b_2;

import bp.w0_2;

import com.google.gson.Gson;

import uj.c_2;

/**
 * Reads all three sources on every get(), in the order context, Gson, logging. It caches neither
 * the inputs nor the result.
 */
public final class RemoteSourceModule_ProvideRetrofitFactory implements c_2 {
    private final ul.a_2 contextProvider;
    private final ul.a_2 gsonProvider;
    private final ul.a_2 loggingProvider;

    @Override
    public w0_2 get() {
        // Each cast throws ClassCastException if its source yields a different type.
        return provideRetrofit((Context) contextProvider.get(), (Gson) gsonProvider.get(), (b_2) loggingProvider.get());
    }

    public RemoteSourceModule_ProvideRetrofitFactory(ul.a_2 contextProvider, ul.a_2 gsonProvider, ul.a_2 loggingProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.loggingProvider = loggingProvider;
    }

    public static RemoteSourceModule_ProvideRetrofitFactory create(ul.a_2 contextProvider, ul.a_2 gsonProvider, ul.a_2 loggingProvider) {
        return new RemoteSourceModule_ProvideRetrofitFactory(contextProvider, gsonProvider, loggingProvider);
    }

    /**
     * Static, so callers that already hold the three values can build without a factory instance.
     */
    public static w0_2 provideRetrofit(Context context, Gson gson, b_2 loggingInterceptor) {
        w0_2 provideRetrofit = RemoteSourceModule.INSTANCE.provideRetrofit(context, gson, loggingInterceptor);
        eo.a_2.A(provideRetrofit);
        return provideRetrofit;
    }
}
