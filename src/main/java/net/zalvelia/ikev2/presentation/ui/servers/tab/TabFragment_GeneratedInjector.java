/*
 * Declares one method that takes a TabFragment to inject its members.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

public interface TabFragment_GeneratedInjector {
  void injectTabFragment(TabFragment tabFragment);
}
