package net.zalvelia.ikev2.presentation.di;

import da.a_2;

import le.b_2;

import x5.h0_2;

public final class RemoteSourceModule_ProvideHttpLoggingInterceptorFactory implements a_2 {
  @Override
  public b_2 get() {
    return provideHttpLoggingInterceptor();
  }

  /**
   * The holder class is loaded, and its single instance built, only on the first getInstance()
   * call.
   */
  public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Nothing is cached here; every call goes back to the module.
   */
  public static b_2 provideHttpLoggingInterceptor() {
    b_2 interceptor = RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor();
    h0_2.A(interceptor);
    return interceptor;
  }

  public static final class InstanceHolder {
    private static final RemoteSourceModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new RemoteSourceModule_ProvideHttpLoggingInterceptorFactory();

    private InstanceHolder() {}

    public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}
