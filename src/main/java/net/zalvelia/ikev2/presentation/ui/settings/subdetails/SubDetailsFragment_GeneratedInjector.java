package net.zalvelia.ikev2.presentation.ui.settings.subdetails;

/**
 * inject() casts the result of generatedComponent() to this type, so that component must implement
 * it.
 */
public interface SubDetailsFragment_GeneratedInjector {
  void injectSubDetailsFragment(SubDetailsFragment subDetailsFragment);
}
