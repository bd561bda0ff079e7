package net.zalvelia.ikev2.presentation.di;

import da.a_2;

import net.zalvelia.ikev2.data.repository.ServerRepositoryImpl;
import net.zalvelia.ikev2.domain.repository.ServerRepository;

import x5.h0_2;

public final class RepositoryModule_ProvideServerRepositoryFactory implements a_2 {
  private final a_2 serverRepositoryImplProvider;

  public RepositoryModule_ProvideServerRepositoryFactory(
      a_2 serverRepositoryImplProvider) {
    this.serverRepositoryImplProvider = serverRepositoryImplProvider;
  }

  @Override
  public ServerRepository get() {
    // The provider must yield a ServerRepositoryImpl, but the result is exposed only as the
    // ServerRepository interface type.
    return provideServerRepository((ServerRepositoryImpl) serverRepositoryImplProvider.get());
  }

  public static RepositoryModule_ProvideServerRepositoryFactory create(
      a_2 serverRepositoryImplProvider) {
    return new RepositoryModule_ProvideServerRepositoryFactory(serverRepositoryImplProvider);
  }

  /**
   * This is public static so the binding can run directly on an already built implementation,
   * without a provider.
   */
  public static ServerRepository provideServerRepository(ServerRepositoryImpl serverRepositoryImpl) {
    ServerRepository repository = RepositoryModule.INSTANCE.provideServerRepository(serverRepositoryImpl);
    h0_2.A(repository);
    return repository;
  }
}
