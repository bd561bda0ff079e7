package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * Read tabViewModel only while attached; sibling fragments share its instance.
 */
class TabFragment : Fragment() {

    // Scoped to the hosting activity, so its view model store is shared with it.
    private val tabViewModel: TabViewModel by activityViewModels()

}
