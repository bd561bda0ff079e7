/*
 * Supplies HttpLoggingInterceptor objects for Dagger from
 * RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor. With no inputs, create() returns the
 * single factory held in InstanceHolder. Each get() asks the module again instead of caching an
 * interceptor.
 */
package net.zalvelia.ikev2.presentation.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;


public final class RemoteSourceModule_ProvideHttpLoggingInterceptorFactory implements Factory {
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }

  public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor();
    // Throws NullPointerException if the module yields null, so a null interceptor never leaves
    // this factory.
    Preconditions.checkNotNullFromProvides(interceptor);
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
