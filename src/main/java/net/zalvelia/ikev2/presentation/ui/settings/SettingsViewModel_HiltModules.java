package net.zalvelia.ikev2.presentation.ui.settings;

import androidx.lifecycle.ViewModel;

/**
 * Binds SettingsViewModel as a ViewModel and supplies a key value that is always true.
 */
public final class SettingsViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SettingsViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    private SettingsViewModel_HiltModules() {
    }
}
