package net.zalvelia.ikev2.presentation.di;

import net.zalvelia.ikev2.data.remote.ApiService;

import pe.x0_2;

import da.a_2;

import x5.h0_2;

public final class RemoteSourceModule_ProvideApiServiceFactory implements a_2 {
  private final a_2 retrofitProvider;

  public RemoteSourceModule_ProvideApiServiceFactory(a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Each get() asks retrofitProvider again, and its result must be an x0_2 or the cast throws
    // ClassCastException.
    return provideApiService((x0_2) retrofitProvider.get());
  }

  public static RemoteSourceModule_ProvideApiServiceFactory create(
      a_2 retrofitProvider) {
    return new RemoteSourceModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiService provideApiService(x0_2 retrofit) {
    // The module's result passes through h0_2.A before it reaches the caller.
    ApiService service = RemoteSourceModule.INSTANCE.provideApiService(retrofit);
    h0_2.A(service);
    return service;
  }
}
