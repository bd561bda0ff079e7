package net.zalvelia.ikev2.di;

import bo.b_2;

import uj.c_2;

/**
 * Keeps no state, so create() always returns the same object. get() still calls RemoteSourceModule
 * on every request and caches nothing.
 */
public final class RemoteSourceModule_ProvideHttpLoggingInterceptorFactory implements c_2 {
    @Override
    public b_2 get() {
        return provideHttpLoggingInterceptor();
    }

    public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory create() {
        return InstanceHolder.getInstance();
    }

    public static b_2 provideHttpLoggingInterceptor() {
        b_2 provideHttpLoggingInterceptor = RemoteSourceModule.INSTANCE.provideHttpLoggingInterceptor();
        eo.a_2.A(provideHttpLoggingInterceptor);
        return provideHttpLoggingInterceptor;
    }

    /**
     * The JVM creates INSTANCE once, lazily and thread-safely, when this holder class is first
     * touched.
     */
    public static final class InstanceHolder {
        private static final RemoteSourceModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new RemoteSourceModule_ProvideHttpLoggingInterceptorFactory();

        private InstanceHolder() {
        }

        public static RemoteSourceModule_ProvideHttpLoggingInterceptorFactory getInstance() {
            return INSTANCE;
        }
    }
}
