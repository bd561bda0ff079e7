package net.zalvelia.ikev2.presentation.ui

import android.os.Bundle
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding

/**
 * The fragment is its own MainTabUIDelegate, so the restorer gets it as `this`.
 */
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // The super call must stay first, because Fragment requires it and the restored views are
        // read afterwards.
        super.onViewStateRestored(savedInstanceState)
        // Re-applies the tab's UI state from the current view binding once the views are restored
        MainTabStateRestorer.restore(
            this,
            RestoredStateMapper.map(stateOf(bindingOf(this) as FragmentMainTabBinding))
        )
    }

}
