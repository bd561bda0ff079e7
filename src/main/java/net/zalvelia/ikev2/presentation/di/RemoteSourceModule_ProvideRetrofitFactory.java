package net.zalvelia.ikev2.presentation.di;

import android.content.Context;

import com.google.gson.Gson;

import da.a_2;

import le.b_2;

import pe.x0_2;

import x5.h0_2;

public final class RemoteSourceModule_ProvideRetrofitFactory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 gsonProvider;

  private final a_2 loggingProvider;

  public RemoteSourceModule_ProvideRetrofitFactory(a_2 contextProvider,
      a_2 gsonProvider, a_2 loggingProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public x0_2 get() {
    // All three providers are asked on every get(), in context, gson, logging order, and each
    // result must match its cast or get() throws.
    return provideRetrofit((Context) contextProvider.get(), (Gson) gsonProvider.get(), (b_2) loggingProvider.get());
  }

  public static RemoteSourceModule_ProvideRetrofitFactory create(a_2 contextProvider,
      a_2 gsonProvider, a_2 loggingProvider) {
    return new RemoteSourceModule_ProvideRetrofitFactory(contextProvider, gsonProvider, loggingProvider);
  }

  /**
   * The static form builds from ready values without any providers, adding only the h0_2.A step.
   */
  public static x0_2 provideRetrofit(Context context, Gson gson,
      b_2 logging) {
    x0_2 retrofit = RemoteSourceModule.INSTANCE.provideRetrofit(context, gson, logging);
    h0_2.A(retrofit);
    return retrofit;
  }
}
