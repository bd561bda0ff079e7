/*
 * Dagger factory for SettingsViewModel, whose constructor takes no dependencies; one stateless
 * factory is shared through the lazy holder, yet each get returns a new ViewModel.
 */
package net.zalvelia.ikev2.presentation.ui.settings;

import dagger.internal.Factory;

public final class SettingsViewModel_Factory implements Factory {

    public static final class InstanceHolder {
        /**
         * Created on first load of InstanceHolder.
         */
        private static final SettingsViewModel_Factory INSTANCE = new SettingsViewModel_Factory();

        private InstanceHolder() {
        }

        public static SettingsViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }

    public static SettingsViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SettingsViewModel newInstance() {
        return new SettingsViewModel();
    }

    @Override
    public SettingsViewModel get() {
        return newInstance();
    }
}
