package net.zalvelia.ikev2.presentation.ui.servers;

import androidx.lifecycle.ViewModel;

/**
 * Binds ServersViewModel as a ViewModel and supplies a key value that is always true.
 */
public final class ServersViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ServersViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private ServersViewModel_HiltModules() {
    }
}
