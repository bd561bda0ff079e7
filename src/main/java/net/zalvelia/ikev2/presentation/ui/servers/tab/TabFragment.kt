/*
 * Declares a fragment whose ServersViewModel is created lazily on first use and scoped to the host
 * activity, not the fragment.
 */
package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import net.zalvelia.ikev2.presentation.ui.servers.ServersViewModel

class TabFragment : Fragment() {

    // Shared ServersViewModel from parent activity
    private val viewModel: ServersViewModel by activityViewModels()
}
