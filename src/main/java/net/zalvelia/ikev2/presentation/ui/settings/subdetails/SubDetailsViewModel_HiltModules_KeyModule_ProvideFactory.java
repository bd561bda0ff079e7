/*
 * Dagger factory for KeyModule.provide: create returns one shared factory held in InstanceHolder,
 * and get boxes the primitive result.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

import dagger.internal.Factory;

public final class SubDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    // Autoboxing uses Boolean.valueOf, and provide always returns true, so each get returns
    // Boolean.TRUE.
    return provide();
  }

  public static SubDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return SubDetailsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final SubDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static SubDetailsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
