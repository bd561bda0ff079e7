package net.zalvelia.ikev2.presentation.ui

import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // Binds the given view only while the state check yields a non-positive value.
        @JvmStatic
        fun bindView(view: Any?): FragmentMainTabBinding? =
            if (LayoutState.count() <= 0)
                /**
                 * A null or non-View argument throws at this cast rather than returning null.
                 */
                FragmentMainTabBinding.bind(view as View)
            else
                null
    }

}
