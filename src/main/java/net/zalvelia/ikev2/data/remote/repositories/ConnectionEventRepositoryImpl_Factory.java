/*
 * Builds ConnectionEventRepositoryImpl with its no-argument constructor, then fills its apiService
 * field through the members injector. The ApiService therefore arrives after construction rather
 * than as a constructor argument.
 */
package net.zalvelia.ikev2.data.remote.repositories;

import dagger.internal.Factory;

import net.zalvelia.ikev2.data.remote.ApiService;

import javax.inject.Provider;

public final class ConnectionEventRepositoryImpl_Factory implements Factory<ConnectionEventRepositoryImpl> {
  private final Provider<ApiService> apiServiceProvider;

  public ConnectionEventRepositoryImpl_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ConnectionEventRepositoryImpl get() {
    // Order matters: the object must exist before it can be injected, and its constructor runs
    // while apiService is still unset, so the constructor cannot use it.
    ConnectionEventRepositoryImpl instance = newInstance();
    ConnectionEventRepositoryImpl_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ConnectionEventRepositoryImpl_Factory create(
      Provider<ApiService> apiServiceProvider) {
    // Only wraps the provider; no ApiService is fetched until get() runs.
    return new ConnectionEventRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ConnectionEventRepositoryImpl newInstance() {
    return new ConnectionEventRepositoryImpl();
  }
}
