/*
 * Binds a ServersFragment and a chosen Server into a Kotlin Function0 so the selection can run
 * later as a no-argument callback; the action code picks which static ServersFragment call
 * receives both, and invoke returns its result.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import kotlin.jvm.functions.Function0;

import net.zalvelia.ikev2.data.models.Server;

public final class ServerActionInvoker implements Function0 {
    public final int action;
    public final ServersFragment fragment;
    public final Server server;

    public ServerActionInvoker(ServersFragment serversFragment, Server server, int i) {
        this.action = i;
        this.fragment = serversFragment;
        this.server = server;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        Server server = this.server;
        ServersFragment serversFragment = this.fragment;
        // Only 0 runs selectServerAfterRewardedAd; any other code runs
        // selectServerAfterInterstitial.
        switch (i) {
            case 0:
                return ServersFragment.selectServerAfterRewardedAd(serversFragment, server);
            default:
                return ServersFragment.selectServerAfterInterstitial(serversFragment, server);
        }
    }
}
