/*
 * Supplies ApiService objects for Dagger. It takes a Retrofit from the held provider and passes it
 * to RemoteSourceModule.INSTANCE.provideApiService. A null result is rejected before it is
 * returned.
 */
package net.zalvelia.ikev2.presentation.di;

import net.zalvelia.ikev2.data.remote.ApiService;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;


public final class RemoteSourceModule_ProvideApiServiceFactory implements Factory {
  private final Provider retrofitProvider;

  public RemoteSourceModule_ProvideApiServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Each get() asks retrofitProvider again, and its result must be an Retrofit or the cast throws
    // ClassCastException.
    return provideApiService((Retrofit) retrofitProvider.get());
  }

  public static RemoteSourceModule_ProvideApiServiceFactory create(
      Provider retrofitProvider) {
    return new RemoteSourceModule_ProvideApiServiceFactory(retrofitProvider);
  }

  /**
   * This static entry lets callers skip the provider and pass a Retrofit directly.
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so no caller
   * ever gets a null service.
   */
  public static ApiService provideApiService(Retrofit retrofit) {
    ApiService service = RemoteSourceModule.INSTANCE.provideApiService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
