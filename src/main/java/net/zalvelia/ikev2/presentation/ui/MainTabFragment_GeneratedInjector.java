/*
 * Declares one method that takes a MainTabFragment to inject its members.
 */
package net.zalvelia.ikev2.presentation.ui;

public interface MainTabFragment_GeneratedInjector {
  void injectMainTabFragment(MainTabFragment mainTabFragment);
}
