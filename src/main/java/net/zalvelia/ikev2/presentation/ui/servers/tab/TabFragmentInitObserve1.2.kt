package net.zalvelia.ikev2.presentation.ui.servers.tab

import net.zalvelia.ikev2.domain.model.Resource

// Observes the server locations and relists them once they have loaded.
internal fun TabFragment.initObserve() {
        // viewLifecycleOwner stops updates once the fragment's view is destroyed.
        serversViewModel.locations.observe(viewLifecycleOwner) {
            // Loading and Error keep the current list as is.
            when (it) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    relistLocations(it.data)
                }

                is Resource.Error -> {}
            }
        }
}
