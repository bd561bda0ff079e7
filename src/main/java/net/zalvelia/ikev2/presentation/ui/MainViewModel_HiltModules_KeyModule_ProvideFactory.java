/*
 * Factory for KeyModule's boolean. A single stateless instance is kept in InstanceHolder, and
 * get() boxes the constant returned by KeyModule.provide.
 */
package net.zalvelia.ikev2.presentation.ui;

import dagger.internal.Factory;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public Boolean get() {
        // Boxes the primitive result into a Boolean; every call returns true.
        return provide();
    }

    public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return MainViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return MainViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Nested holder, so INSTANCE is built by JVM class initialization the first time getInstance
     * is called.
     */
    public static final class InstanceHolder {
        private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MainViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
