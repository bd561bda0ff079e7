package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.activityViewModels

/**
 * As a Hilt fragment, its hosting activity must also be a Hilt entry point.
 */
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    // Scoped to the hosting activity, so it is shared with other fragments there.
    private val shareViewModel: ShareViewModel by activityViewModels()

}
