package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

import androidx.lifecycle.ViewModel;

public final class SubDetailsViewModel_HiltModules {
  private SubDetailsViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This is abstract and is never instantiated; binds only declares SubDetailsViewModel as a
     * ViewModel.
     */
    public abstract ViewModel binds(SubDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
