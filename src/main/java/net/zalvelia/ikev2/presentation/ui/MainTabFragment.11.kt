package net.zalvelia.ikev2.presentation.ui

import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.databinding.FragmentTabBinding

@AndroidEntryPoint
class MainTabFragment : BaseFragment<FragmentTabBinding>(), MainTabUIDelegate {

    companion object {
        // Hands out the tab fragments of the given instance only while the guard reports a negative state.
        @JvmStatic
        fun fragmentsOf(o: Any?): List<*>? {
            // The cast runs only after a negative check, and then a null or non-MainTabFragment
            // argument throws.
            return if (Guard.check() < 0) (o as MainTabFragment).fragments else null
        }
    }
}
