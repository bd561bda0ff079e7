/*
 * Builds ServerRepositoryImpl objects for Dagger. get() creates an instance with the no-argument
 * constructor, then sets its apiService field through ServerRepositoryImpl_MembersInjector, using
 * a value pulled from the held provider on every call.
 */
package net.zalvelia.ikev2.data.repository;

import dagger.internal.Factory;
import javax.inject.Provider;

import net.zalvelia.ikev2.data.remote.ApiService;

public final class ServerRepositoryImpl_Factory implements Factory {
  private final Provider apiServiceProvider;

  public ServerRepositoryImpl_Factory(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ServerRepositoryImpl get() {
    // Injection comes after construction, so the instance briefly exists without its ApiService.
    ServerRepositoryImpl instance = newInstance();
    ServerRepositoryImpl_MembersInjector.injectApiService(instance, (ApiService) apiServiceProvider.get());
    return instance;
  }

  public static ServerRepositoryImpl_Factory create(Provider apiServiceProvider) {
    return new ServerRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ServerRepositoryImpl newInstance() {
    return new ServerRepositoryImpl();
  }
}
