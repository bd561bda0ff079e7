package net.zalvelia.ikev2.presentation.ui

import android.view.View
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Inflates the tab binding only while the guard value is negative; otherwise yields null.
        @JvmStatic
        fun bindTab(fragment: Any?, view: Any?): FragmentMainTabBinding? {
            // The casts run only on the negative branch, where a non-MainTabFragment fragment or a
            // null or non-View view throws.
            return if (BranchGuard.value() < 0) {
                (fragment as MainTabFragment).initBinding_2(view as View)
            } else {
                null
            }
        }
    }
}
