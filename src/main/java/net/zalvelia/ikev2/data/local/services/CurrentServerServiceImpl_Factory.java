/*
 * Builds CurrentServerServiceImpl objects for Dagger. It passes a CurrentServerRepository taken
 * from the stored Provider into the service's constructor: create() wraps the provider and get()
 * resolves it.
 */
package net.zalvelia.ikev2.data.local.services;

import dagger.internal.Factory;

import net.zalvelia.ikev2.data.local.repositories.CurrentServerRepository;

import javax.inject.Provider;

public final class CurrentServerServiceImpl_Factory implements Factory<CurrentServerServiceImpl> {
  private final Provider<CurrentServerRepository> currentServerRepositoryProvider;

  public CurrentServerServiceImpl_Factory(
      Provider<CurrentServerRepository> currentServerRepositoryProvider) {
    this.currentServerRepositoryProvider = currentServerRepositoryProvider;
  }

  @Override
  public CurrentServerServiceImpl get() {
    // The provider is asked on every call, so whether services share one repository depends on how
    // that provider is scoped.
    return newInstance(currentServerRepositoryProvider.get());
  }

  public static CurrentServerServiceImpl_Factory create(
      Provider<CurrentServerRepository> currentServerRepositoryProvider) {
    return new CurrentServerServiceImpl_Factory(currentServerRepositoryProvider);
  }

  public static CurrentServerServiceImpl newInstance(
      CurrentServerRepository currentServerRepository) {
    // Static, so a caller that already holds a repository can build the service without a factory.
    return new CurrentServerServiceImpl(currentServerRepository);
  }
}
