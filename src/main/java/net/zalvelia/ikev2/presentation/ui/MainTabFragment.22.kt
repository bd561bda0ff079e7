package net.zalvelia.ikev2.presentation.ui

import collections.ArrayLists
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    /**
     * When the flag is negative, a null or non-array argument throws at the cast.
     */
    companion object {
        // Wraps the given array in a list only while the branch flag is negative.
        @JvmStatic
        fun pagesOf(o: Any?): List<*>? =
            if (ControlFlags.branchFlag() < 0) ArrayLists.asList(o as Array<*>)
            else null
    }
}
