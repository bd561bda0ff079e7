/*
 * Runnable that holds every argument for one VpnServiceHelper static call, so a single class can
 * be posted for four different actions. The type code fixed at construction chooses the action.
 * Whichever action is chosen receives the same helper, server, preferences, string and coroutine
 * scope, in the same order.
 */
package net.zalvelia.ikev2.presentation.ui;

import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

import net.zalvelia.ikev2.data.models.Server;

// Runs one of the VpnServiceHelper actions, chosen by type.
public final class VpnServiceTask implements Runnable {
    /**
     * Mapping: 0 connectToServer, 1 reconnectToServer, 2 retryServerConnection, and any other
     * value resumeServerConnection, so 3 or -1 both resume.
     */
    public final int type;
    public final VpnServiceHelper vpnServiceHelper;
    public final Server server;
    public final SharedPreferences sharedPreferences;
    public final String str;
    public final CoroutineScope coroutineScope;

    public VpnServiceTask(VpnServiceHelper vpnServiceHelper, Server server, SharedPreferences sharedPreferences, String str, CoroutineScope coroutineScope, int type) {
        this.type = type;
        this.vpnServiceHelper = vpnServiceHelper;
        this.server = server;
        this.sharedPreferences = sharedPreferences;
        this.str = str;
        this.coroutineScope = coroutineScope;
    }


    @Override // java.lang.Runnable
    public final void run() {
        // Fields are read into locals once, and every branch passes them to its helper in the
        // order (helper, server, prefs, str, scope).
        int i = this.type;
        SharedPreferences sharedPreferences = this.sharedPreferences;
        Server server = this.server;
        VpnServiceHelper vpnServiceHelper = this.vpnServiceHelper;
        CoroutineScope coroutineScope = this.coroutineScope;
        String str = this.str;
        switch (i) {
            case 0:
                VpnServiceHelper.connectToServer(vpnServiceHelper, server, sharedPreferences, str, coroutineScope);
                return;
            case 1:
                VpnServiceHelper.reconnectToServer(vpnServiceHelper, server, sharedPreferences, str, coroutineScope);
                return;
            case 2:
                VpnServiceHelper.retryServerConnection(vpnServiceHelper, server, sharedPreferences, str, coroutineScope);
                return;
            // Catches every type outside 0–2; no value is rejected.
            default:
                VpnServiceHelper.resumeServerConnection(vpnServiceHelper, server, sharedPreferences, str, coroutineScope);
                return;
        }
    }
}
