/*
 * Sets the apiService field on an existing ServerRepositoryImpl. The value comes from the stored
 * Provider in injectMembers, or from a caller-supplied value in the static injectApiService that
 * the factory uses.
 */
package net.zalvelia.ikev2.data.remote.repositories;

import dagger.MembersInjector;

import net.zalvelia.ikev2.data.remote.ApiService;

import javax.inject.Provider;

public final class ServerRepositoryImpl_MembersInjector implements MembersInjector<ServerRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ServerRepositoryImpl_MembersInjector(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ServerRepositoryImpl> create(
      Provider<ApiService> apiServiceProvider) {
    return new ServerRepositoryImpl_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ServerRepositoryImpl instance) {
    // Resolves the provider per call, so injecting again replaces the earlier value.
    injectApiService(instance, apiServiceProvider.get());
  }

  public static void injectApiService(ServerRepositoryImpl instance, ApiService apiService) {
    // A direct field write, so apiService must be reachable from this package; null is stored
    // unchanged.
    instance.apiService = apiService;
  }
}
