package net.zalvelia.ikev2.presentation.di;

import com.google.gson.Gson;

import da.a_2;

import x5.h0_2;

public final class RemoteSourceModule_ProvideGsonFactory implements a_2 {
  @Override
  public Gson get() {
    return provideGson();
  }

  /**
   * The factory holds no state, so every create() returns the one shared instance from
   * InstanceHolder.
   */
  public static RemoteSourceModule_ProvideGsonFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Nothing is cached here: each call asks the module again.
   */
  public static Gson provideGson() {
    Gson gson = RemoteSourceModule.INSTANCE.provideGson();
    h0_2.A(gson);
    return gson;
  }

  public static final class InstanceHolder {
    private static final RemoteSourceModule_ProvideGsonFactory INSTANCE = new RemoteSourceModule_ProvideGsonFactory();

    private InstanceHolder() {}

    public static RemoteSourceModule_ProvideGsonFactory getInstance() {
      return INSTANCE;
    }
  }
}
