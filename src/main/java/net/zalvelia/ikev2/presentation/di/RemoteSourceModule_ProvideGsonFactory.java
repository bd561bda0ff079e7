/*
 * Supplies Gson objects for Dagger from RemoteSourceModule.INSTANCE.provideGson and rejects a null
 * result. The factory needs no inputs, so create() returns one shared factory kept in
 * InstanceHolder.
 */
package net.zalvelia.ikev2.presentation.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;


public final class RemoteSourceModule_ProvideGsonFactory implements Factory {
  @Override
  public Gson get() {
    return provideGson();
  }

  public static RemoteSourceModule_ProvideGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  public static Gson provideGson() {
    Gson gson = RemoteSourceModule.INSTANCE.provideGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  /**
   * Java loads this holder class on the first getInstance() call, so the shared factory is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final RemoteSourceModule_ProvideGsonFactory INSTANCE = new RemoteSourceModule_ProvideGsonFactory();

    private InstanceHolder() {}

    public static RemoteSourceModule_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
