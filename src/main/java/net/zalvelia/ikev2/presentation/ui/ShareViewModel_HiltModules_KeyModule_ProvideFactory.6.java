/*
 * Dagger factory that returns a String by calling KeyProvider.getKey() on each get(), without
 * caching the value itself.
 */
package net.zalvelia.ikev2.presentation.ui;

import dagger.internal.Factory;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // Supplies the key string held by KeyProvider.
  @Override
  public String get() {
    return KeyProvider.getKey();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first initialized.
     */
    private static final ShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
