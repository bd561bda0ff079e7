package net.zalvelia.ikev2.presentation.ui.servers.tab

import net.zalvelia.ikev2.domain.model.Resource
import net.zalvelia.ikev2.domain.model.Server

// Receives updates of the server resource for the tab screen. When the host
// allows it and a tab adapter exists, the adapter is refreshed.
internal class ServerResourceHandler : (Resource<Server>) -> Unit {

    override fun invoke(resource: Resource<Server>) {
        // Checked first, so the adapter is only looked up while the host allows a refresh.
        if (HostChecks.canRefresh(hostOf(this))) {
            val adapter: TabAdapter? = HostAdapters.adapterOf(hostOf(this))
            // Without an adapter, this update refreshes nothing.
            if (adapter != null) {
                refreshAdapter(adapter)
            }
        }
    }

}
