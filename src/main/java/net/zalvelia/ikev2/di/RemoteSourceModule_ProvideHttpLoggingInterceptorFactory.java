/*
 * Supplies the HttpLoggingInterceptor binding, the type RemoteSourceModule_ProvideRetrofitFactory
 * casts from its loggingProvider. get() forwards to the static provideHttpLoggingInterceptor(),
 * which calls RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor and throws on a null
 * result.
 */
package net.zalvelia.ikev2.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteSourceModule_ProvideHttpLoggingInterceptorFactory implements Factory {
    @Override
    public HttpLoggingInterceptor get() {
        return provideHttpLoggingInterceptor();
    }

    public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory create() {
        return InstanceHolder.getInstance();
    }

    public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor provideHttpLoggingInterceptor = RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor();
        Preconditions.checkNotNullFromProvides(provideHttpLoggingInterceptor);
        return provideHttpLoggingInterceptor;
    }

    public static final class InstanceHolder {
        /**
         * Created once, when InstanceHolder is first initialized; create() hands out this same
         * object on every call.
         */
        private static final RemoteSourceModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new RemoteSourceModule_ProvideHttpLoggingInterceptorFactory();

        private InstanceHolder() {
        }

        public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory getInstance() {
            return INSTANCE;
        }
    }
}
