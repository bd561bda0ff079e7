/*
 * Registers ServersViewModel with Hilt's ViewModel support under a lazy class key: BindsModule
 * maps that key to the ViewModel inside the ViewModel component, and KeyModule adds the key to the
 * activity-retained key set.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
        topLevelClass = ServersViewModel.class
)
public final class ServersViewModel_HiltModules {

    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(ServersViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(ServersViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ServersViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Only the key's presence matters; the value is always true.
            return true;
        }
    }

    private ServersViewModel_HiltModules() {
    }
}
