package net.zalvelia.ikev2.data.repository;

import da.a_2;

import net.zalvelia.ikev2.data.remote.ApiService;

public final class ServerRepositoryImpl_Factory implements a_2 {
  private final a_2 apiServiceProvider;

  public ServerRepositoryImpl_Factory(a_2 apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ServerRepositoryImpl get() {
    // The instance is built with no arguments and gets apiService only on the next line, so it has
    // no service until then.
    ServerRepositoryImpl instance = newInstance();
    ServerRepositoryImpl_MembersInjector.injectApiService(instance, (ApiService) apiServiceProvider.get());
    return instance;
  }

  public static ServerRepositoryImpl_Factory create(a_2 apiServiceProvider) {
    return new ServerRepositoryImpl_Factory(apiServiceProvider);
  }

  public static ServerRepositoryImpl newInstance() {
    return new ServerRepositoryImpl();
  }
}
