/*
 * Supplies Retrofit objects for Dagger. It reads a Context, a Gson and an HttpLoggingInterceptor
 * from three providers and passes them to RemoteSourceModule.INSTANCE.provideRetrofit. Each get()
 * pulls all three inputs again and caches nothing, so whether one Retrofit is shared depends on
 * the providers and the module, not on this class.
 */
package net.zalvelia.ikev2.presentation.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;


public final class RemoteSourceModule_ProvideRetrofitFactory implements Factory {
  private final Provider contextProvider;

  private final Provider gsonProvider;

  private final Provider loggingProvider;

  public RemoteSourceModule_ProvideRetrofitFactory(Provider contextProvider,
      Provider gsonProvider, Provider loggingProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read in argument order (context, gson, logging). A provider that returns
    // the wrong type throws ClassCastException at its cast.
    return provideRetrofit((Context) contextProvider.get(), (Gson) gsonProvider.get(), (HttpLoggingInterceptor) loggingProvider.get());
  }

  public static RemoteSourceModule_ProvideRetrofitFactory create(Provider contextProvider,
      Provider gsonProvider, Provider loggingProvider) {
    return new RemoteSourceModule_ProvideRetrofitFactory(contextProvider, gsonProvider, loggingProvider);
  }

  public static Retrofit provideRetrofit(Context context, Gson gson,
      HttpLoggingInterceptor logging) {
    Retrofit retrofit = RemoteSourceModule.INSTANCE.provideRetrofit(context, gson, logging);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
