package net.zalvelia.ikev2.presentation.ui

import net.zalvelia.ikev2.databinding.FragmentMainTabBinding
import net.zalvelia.ikev2.presentation.widget.NonSwipeAbleViewPager

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Returns the binding's view pager when the check yields a non-positive value, else null.
        @JvmStatic
        fun viewPager(binding: Any?): NonSwipeAbleViewPager? {
            // When the check passes, binding must be a non-null FragmentMainTabBinding, or the
            // cast throws.
            return if (Utils.compareBindings() <= 0) (binding as FragmentMainTabBinding).viewPager else null
        }
    }
}
