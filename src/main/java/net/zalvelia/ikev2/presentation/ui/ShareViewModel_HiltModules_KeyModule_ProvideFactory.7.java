/*
 * Dagger factory type reached through a nested holder's static accessor.
 */
package net.zalvelia.ikev2.presentation.ui;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {

    public static final class InstanceHolder {

        /**
         * Each call delegates to newInstance(), which decides whether instances are shared.
         */
        public static ShareViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return newInstance();
        }
    }
}
