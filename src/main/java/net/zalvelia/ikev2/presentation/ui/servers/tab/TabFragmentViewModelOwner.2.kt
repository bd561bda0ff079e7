package net.zalvelia.ikev2.presentation.ui.servers.tab

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

// Supplies the fragment whose activity backs the tab's shared view model.
internal class TabFragmentViewModelOwner(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    override fun invoke(): Fragment = fragment

    companion object {
        // Returns the captured fragment of the given owner, or null when the guard value is negative.
        @JvmStatic
        fun thisActivityViewModelsOf(o: Any?): Fragment? {
            // When the guard passes, the unchecked cast throws if o is null or any other type.
            return if (AccessGuard.level() >= 0) (o as TabFragmentViewModelOwner).fragment else null
        }
    }

}
