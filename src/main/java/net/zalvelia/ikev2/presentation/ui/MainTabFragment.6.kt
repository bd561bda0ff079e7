package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint

/**
 * The generated Hilt_MainTabFragment base extends the Fragment named here.
 */
@AndroidEntryPoint(Fragment::class)
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Returns the fragment's view lifecycle owner only while the tab index is below zero.
        @JvmStatic
        fun lifecycleOwnerFor(fragment: Any): LifecycleOwner? {
            // Throws if fragment is not a Fragment, or if its view does not exist yet.
            return if (TabStateHolder.currentIndex() < 0) (fragment as Fragment).viewLifecycleOwner else null
        }
    }
}
