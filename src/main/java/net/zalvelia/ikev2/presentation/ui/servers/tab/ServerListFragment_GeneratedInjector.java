/*
 * Contract through which Hilt_ServerListFragment.inject hands a ServerListFragment to the
 * component.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

public interface ServerListFragment_GeneratedInjector {
  void injectServerListFragment(ServerListFragment serverListFragment);
}
