package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

// The view model is scoped to the hosting activity, so it is shared with the other fragments there.
class TabFragment : Fragment() {

    /**
     * Resolved lazily on first use; reading it before the fragment attaches throws.
     */
    private val browseFragmentViewModel: BrowseFragmentViewModel by activityViewModels()

}
