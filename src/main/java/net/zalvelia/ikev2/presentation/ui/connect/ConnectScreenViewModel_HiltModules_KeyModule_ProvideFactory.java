/*
 * Dagger factory that exposes KeyModule.provide as a Factory of Boolean. create returns one shared
 * instance from a holder class, and both get and the static provide return the module's constant
 * true, with get boxing it.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import dagger.internal.Factory;

public final class ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return provide();
    }

    public static ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return ConnectScreenViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * The shared instance is created when the holder class is first loaded, so no synchronisation
     * is needed.
     */
    public static final class InstanceHolder {
        private static final ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return ConnectScreenViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
        }
    }
}
