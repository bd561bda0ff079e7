/*
 * Builds ServerRepositoryImpl with its no-argument constructor. It then sets the apiService field
 * through ServerRepositoryImpl_MembersInjector, taking the ApiService from the stored Provider.
 */
package net.zalvelia.ikev2.data.remote.repositories;

import dagger.internal.Factory;

import net.zalvelia.ikev2.data.remote.ApiService;

import javax.inject.Provider;

public final class ServerRepositoryImpl_Factory implements Factory<ServerRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ServerRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ServerRepositoryImpl get() {
    // The object is created first and injected second, so ServerRepositoryImpl's constructor runs
    // before apiService is set.
    ServerRepositoryImpl instance = newInstance();
    ServerRepositoryImpl_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ServerRepositoryImpl_Factory create(Provider<ApiService> apiServiceProvider) {
    // Fetches nothing yet; the provider is resolved on each get().
    return new ServerRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ServerRepositoryImpl newInstance() {
    return new ServerRepositoryImpl();
  }
}
