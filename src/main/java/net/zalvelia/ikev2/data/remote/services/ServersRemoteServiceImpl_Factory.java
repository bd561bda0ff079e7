/*
 * Builds ServersRemoteServiceImpl by handing a ServerRepositoryImpl from the stored Provider to
 * its constructor. The dependency is the concrete repository class rather than an interface, so
 * whatever feeds this provider must supply that class.
 */
package net.zalvelia.ikev2.data.remote.services;

import dagger.internal.Factory;

import net.zalvelia.ikev2.data.remote.repositories.ServerRepositoryImpl;

import javax.inject.Provider;

public final class ServersRemoteServiceImpl_Factory implements Factory<ServersRemoteServiceImpl> {
  private final Provider<ServerRepositoryImpl> serverRepositoryProvider;

  public ServersRemoteServiceImpl_Factory(Provider<ServerRepositoryImpl> serverRepositoryProvider) {
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  @Override
  public ServersRemoteServiceImpl get() {
    // A new lookup on every call, so whether services share a repository depends on the provider's
    // scope.
    return newInstance(serverRepositoryProvider.get());
  }

  public static ServersRemoteServiceImpl_Factory create(
      Provider<ServerRepositoryImpl> serverRepositoryProvider) {
    return new ServersRemoteServiceImpl_Factory(serverRepositoryProvider);
  }

  /**
   * Static entry for building the service directly from an existing repository.
   */
  public static ServersRemoteServiceImpl newInstance(ServerRepositoryImpl serverRepository) {
    return new ServersRemoteServiceImpl(serverRepository);
  }
}
