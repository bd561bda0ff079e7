/*
 * Sets the apiService field on an existing ServerRepositoryImpl. injectMembers reads the value
 * from the held provider, while the static injectApiService takes a value from the caller;
 * ServerRepositoryImpl_Factory uses the static method right after construction.
 */
package net.zalvelia.ikev2.data.repository;

import javax.inject.Provider;

import net.zalvelia.ikev2.data.remote.ApiService;

import dagger.MembersInjector;

public final class ServerRepositoryImpl_MembersInjector implements MembersInjector {
  private final Provider apiServiceProvider;

  public ServerRepositoryImpl_MembersInjector(Provider apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector create(Provider apiServiceProvider) {
    return new ServerRepositoryImpl_MembersInjector(apiServiceProvider);
  }

  public void injectMembers(Object instance) {
    // The raw MembersInjector interface passes an Object, so any argument that is not a
    // ServerRepositoryImpl throws ClassCastException here.
    injectMembers((ServerRepositoryImpl) instance);
  }

  public void injectMembers(ServerRepositoryImpl instance) {
    injectApiService(instance, (ApiService) apiServiceProvider.get());
  }

  public static void injectApiService(ServerRepositoryImpl instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
