package net.zalvelia.ikev2.presentation.ui.servers.tab

import net.zalvelia.ikev2.domain.model.Resource
import net.zalvelia.ikev2.domain.model.Server

// Observer used by TabFragment.initObserve: when the server-list resource has loaded a
// non-empty map, it passes the servers to the fragment's tab adapter and refreshes it.
internal class InitObserveHandler(
    private val fragment: TabFragment
) : Function1<Resource<Map<String, @JvmSuppressWildcards List<Server>>>, Unit> {
    override fun invoke(resourceList: Resource<Map<String, List<Server>>>) {
        // Loading and error states are ignored, so the adapter keeps its previous list.
        if (resourceList.state == Resource.State.SUCCESS) {
            val servers = resourceList.data
            // A null or empty map is skipped too, leaving the old tabs visible.
            if (servers != null && !servers.isEmpty()) {
                val adapter = fragment.adapter
                adapter?.submitList(servers)
                val adapter1 = fragment.adapter
                adapter1?.notifyDataSetChanged()
            }
        }
    }
}
