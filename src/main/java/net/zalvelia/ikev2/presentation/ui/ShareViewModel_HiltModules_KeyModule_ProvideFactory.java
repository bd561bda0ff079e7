/*
 * Supplies a value on request by passing this supplier to KeyProviders.provide.
 */
package net.zalvelia.ikev2.presentation.ui;

import di.ValueSupplier;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements ValueSupplier {
  @Override
  public Object get() {
    return KeyProviders.provide(this);
  }
}
