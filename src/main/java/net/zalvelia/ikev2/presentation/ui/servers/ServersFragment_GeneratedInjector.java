package net.zalvelia.ikev2.presentation.ui.servers;

/**
 * inject() casts the fragment's component to this type.
 */
public interface ServersFragment_GeneratedInjector {
    void injectServersFragment(ServersFragment serversFragment);
}
