/*
 * Supplies the Gson binding by delegating to RemoteSourceModule.INSTANCE.provideGson and throwing
 * if it returns null. With no dependencies, create() always returns the single instance kept in
 * InstanceHolder.
 */
package net.zalvelia.ikev2.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteSourceModule_ProvideGsonFactory implements Factory {
    @Override
    public Gson get() {
        return provideGson();
    }

    public static RemoteSourceModule_ProvideGsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson provideGson() {
        Gson provideGson = RemoteSourceModule.INSTANCE.provideGson();
        Preconditions.checkNotNullFromProvides(provideGson);
        return provideGson;
    }

    /**
     * INSTANCE is built only when InstanceHolder is first initialized, which happens on the first
     * getInstance() call; JVM class initialization makes that creation happen once.
     */
    public static final class InstanceHolder {
        private static final RemoteSourceModule_ProvideGsonFactory INSTANCE = new RemoteSourceModule_ProvideGsonFactory();

        private InstanceHolder() {
        }

        public static RemoteSourceModule_ProvideGsonFactory getInstance() {
            return INSTANCE;
        }
    }
}
