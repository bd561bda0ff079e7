package net.zalvelia.ikev2.data.repository;

import da.a_2;

import net.zalvelia.ikev2.data.remote.ApiService;

import p9.b_2;

public final class ServerRepositoryImpl_MembersInjector implements b_2 {
  private final a_2 apiServiceProvider;

  public ServerRepositoryImpl_MembersInjector(a_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  public static b_2 create(a_2 apiServiceProvider) {
    return new ServerRepositoryImpl_MembersInjector(apiServiceProvider);
  }

  /**
   * This is the untyped entry point: any argument that is not a ServerRepositoryImpl fails here
   * with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ServerRepositoryImpl) instance);
  }

  public void injectMembers(ServerRepositoryImpl instance) {
    // The provider is asked again on each call, so the field gets whatever get() returns at that
    // moment.
    injectApiService(instance, (ApiService) apiServiceProvider.get());
  }

  public static void injectApiService(ServerRepositoryImpl instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
