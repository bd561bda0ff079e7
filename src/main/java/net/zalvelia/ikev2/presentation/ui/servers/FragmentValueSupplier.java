/*
 * Wraps one of four static ServersFragment calls as a Kotlin Function0, so code that takes a
 * no-argument callback can run it later; the action code fixed at construction picks the call, and
 * invoke returns its result.
 */
package net.zalvelia.ikev2.presentation.ui.servers;

import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    public final int action;
    public final ServersFragment fragment;

    public FragmentValueSupplier(ServersFragment serversFragment, int i) {
        this.action = i;
        this.fragment = serversFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        ServersFragment serversFragment = this.fragment;
        // Codes 0 to 2 map to their own calls; 3 and any other value fall to the default.
        switch (i) {
            case 0:
                return ServersFragment.onRewardedClosedBeforeEnding(serversFragment);
            case 1:
                return ServersFragment.reloadServerList(serversFragment);
            case 2:
                return ServersFragment.resolveMainDelegate(serversFragment);
            default:
                return ServersFragment.reloadServersAfterSubscription(serversFragment);
        }
    }
}
