package net.zalvelia.ikev2.presentation.ui.connect;

/**
 * inject() casts the object returned by generatedComponent() to this type. That object must
 * implement it, or the cast throws.
 */
public interface ConnectFragment_GeneratedInjector {
  void injectConnectFragment(ConnectFragment unsafeCastConnectFragment);
}
