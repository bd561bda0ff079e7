/*
 * Registers SubDetailsViewModel with Hilt through two modules: BindsModule, in the view model
 * component, puts the instance into the view model map keyed by its class, and KeyModule, in the
 * activity-retained component, adds that class key to the key set. The holder and both modules
 * have private constructors, so none is instantiated.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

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
        topLevelClass = SubDetailsViewModel.class
)
public final class SubDetailsViewModel_HiltModules {
  private SubDetailsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SubDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SubDetailsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
