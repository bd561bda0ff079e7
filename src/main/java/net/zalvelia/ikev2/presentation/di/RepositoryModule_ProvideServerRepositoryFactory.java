/*
 * Supplies the ServerRepository binding for Dagger. get() takes a ServerRepositoryImpl from the
 * held provider and passes it to RepositoryModule.INSTANCE.provideServerRepository, then checks
 * the result for null before returning it.
 */
package net.zalvelia.ikev2.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.zalvelia.ikev2.data.repository.ServerRepositoryImpl;
import net.zalvelia.ikev2.domain.repository.ServerRepository;


public final class RepositoryModule_ProvideServerRepositoryFactory implements Factory {
  private final Provider serverRepositoryImplProvider;

  public RepositoryModule_ProvideServerRepositoryFactory(
      Provider serverRepositoryImplProvider) {
    this.serverRepositoryImplProvider = serverRepositoryImplProvider;
  }

  @Override
  public ServerRepository get() {
    // Each call asks the provider again, and nothing is cached in this class.
    return provideServerRepository((ServerRepositoryImpl) serverRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideServerRepositoryFactory create(
      Provider serverRepositoryImplProvider) {
    return new RepositoryModule_ProvideServerRepositoryFactory(serverRepositoryImplProvider);
  }

  /**
   * Callers that already hold a ServerRepositoryImpl can call this directly. A null from the
   * module raises NullPointerException rather than passing on a null repository.
   */
  public static ServerRepository provideServerRepository(ServerRepositoryImpl serverRepositoryImpl) {
    ServerRepository repository = RepositoryModule.INSTANCE.provideServerRepository(serverRepositoryImpl);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
