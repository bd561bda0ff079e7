/*
 * Hilt-injected fragment whose inner adapter, built on its child fragment manager, hands two
 * values to l_2.f under StatusHolder's status gate.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.x0_2
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.l_2

@AndroidEntryPoint
class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    inner class ViewPagerAdapter : x0_2(childFragmentManager) {

        // Checks the arguments only while the status is negative.
        fun compare(o1: Any?, o2: Any?) {
            if (StatusHolder.status() >= 0) return
            // A non-null o2 that is not a String throws ClassCastException at this cast, before
            // l_2.f runs.
            l_2.f(o1, o2 as String?)
        }
    }
}
