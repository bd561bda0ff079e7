/*
 * Fills the apiService field of an already built ConnectionEventRepositoryImpl. The value comes
 * either from the stored Provider, via injectMembers, or from a given instance, via the static
 * injectApiService that the factory calls.
 */
package net.zalvelia.ikev2.data.remote.repositories;

import dagger.MembersInjector;

import net.zalvelia.ikev2.data.remote.ApiService;

import javax.inject.Provider;

public final class ConnectionEventRepositoryImpl_MembersInjector implements MembersInjector<ConnectionEventRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ConnectionEventRepositoryImpl_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ConnectionEventRepositoryImpl> create(
      Provider<ApiService> apiServiceProvider) {
    return new ConnectionEventRepositoryImpl_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ConnectionEventRepositoryImpl instance) {
    // Fetches a value from the provider on each call, and calling this again overwrites the field.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ConnectionEventRepositoryImpl instance,
      ApiService apiService) {
    // Writes the field directly, so apiService must stay visible to this package; a null argument
    // is stored as is.
    instance.apiService = apiService;
  }
}
