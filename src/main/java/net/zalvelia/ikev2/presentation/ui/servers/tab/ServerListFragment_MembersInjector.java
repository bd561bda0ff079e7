/*
 * Fills a ServerListFragment's prefs and currentServerServiceImpl fields from two a_2 providers.
 * create and the constructor only store the providers. injectMembers calls get() on each provider
 * every time it runs. The static inject methods each set one field and can be used without an
 * instance of this class.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab;

import android.content.SharedPreferences;

import lb.a_2;

import net.zalvelia.ikev2.data.local.services.CurrentServerServiceImpl;

import y9.b_2;

public final class ServerListFragment_MembersInjector implements b_2<ServerListFragment> {
  private final a_2<SharedPreferences> prefsProvider;

  private final a_2<CurrentServerServiceImpl> currentServerServiceImplProvider;

  public ServerListFragment_MembersInjector(a_2<SharedPreferences> prefsProvider,
      a_2<CurrentServerServiceImpl> currentServerServiceImplProvider) {
    this.prefsProvider = prefsProvider;
    this.currentServerServiceImplProvider = currentServerServiceImplProvider;
  }

  public static b_2<ServerListFragment> create(
      a_2<SharedPreferences> prefsProvider,
      a_2<CurrentServerServiceImpl> currentServerServiceImplProvider) {
    return new ServerListFragment_MembersInjector(prefsProvider, currentServerServiceImplProvider);
  }

  public static void injectCurrentServerServiceImpl(ServerListFragment instance,
      CurrentServerServiceImpl currentServerServiceImpl) {
    instance.currentServerServiceImpl = currentServerServiceImpl;
  }

  public static void injectPrefs(ServerListFragment instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Override
  public void injectMembers(ServerListFragment instance) {
    // prefs is assigned before currentServerServiceImpl, and each get() result is stored without a
    // null check.
    injectPrefs(instance, prefsProvider.get());
    injectCurrentServerServiceImpl(instance, currentServerServiceImplProvider.get());
  }
}
