package net.zalvelia.ikev2.presentation.ui;

import dagger.internal.Factory;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    /** Lazily holds the single shared factory instance. */
    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, not when the outer factory class loads.
         */
        private static final ShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareViewModel_HiltModules_KeyModule_ProvideFactory();

        // Hands out the shared instance only while the guard reports a non-positive level.
        public static ShareViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            // Any positive level yields null, so callers must check the result before using it.
            return AccessGuard.level()
                    <= 0 ? INSTANCE : null;
        }
    }
}
