package net.zalvelia.ikev2.presentation.ui;

import injection.InstanceFactory;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements InstanceFactory {

  // Reads the key string, hands it on, then returns it.
  public static String provide()
  {
    String s = KeyHolder.getKey();
    // If this call throws, provide never returns the key.
    handleKey(s);
    return s;
  }
}
