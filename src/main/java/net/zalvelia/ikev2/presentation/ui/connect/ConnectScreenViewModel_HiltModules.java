/*
 * Two Hilt modules register ConnectScreenViewModel. BindsModule, in the view model component, adds
 * the instance to a map keyed by its class. KeyModule, in the activity-retained component, adds
 * the same class key to a key set whose value is true. The outer class only groups the two modules
 * and cannot be instantiated.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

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
        topLevelClass = ConnectScreenViewModel.class
)
public final class ConnectScreenViewModel_HiltModules {
    private ConnectScreenViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @LazyClassKey(ConnectScreenViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(ConnectScreenViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(ConnectScreenViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The entry exists to record the class key; its value is always the constant true.
            return true;
        }
    }
}
