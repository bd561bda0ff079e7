package net.zalvelia.ikev2.presentation.ui;

import inject.ValueFactory;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements ValueFactory {

  // Hands out the shared instance only while the check value is negative.
  public static ShareViewModel_HiltModules_KeyModule_ProvideFactory createConditionally() {
    // A zero or positive state yields null rather than a new instance.
    return CheckValues.readState() < 0 ? InstanceHolder.instance() : null;
  }
}
