package net.zalvelia.ikev2.presentation.ui.connect;

import androidx.lifecycle.ViewModel;

public final class ConnectScreenViewModel_HiltModules {
    private ConnectScreenViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ConnectScreenViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Always returns true. The factory in KeyModule_ProvideFactory hands out this same
         * constant.
         */
        public static boolean provide() {
            return true;
        }
    }
}
