/*
 * Supplies a factory object through a static create method, with no state of its own.
 */
package net.zalvelia.ikev2.presentation.ui;

public final class ShareViewModel_HiltModules_KeyModule_ProvideFactory implements da.a_2 {

  /**
   * Nothing is cached, so each call returns a distinct object.
   */
  public static ShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Constructs a new factory instance.
    return new ShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
