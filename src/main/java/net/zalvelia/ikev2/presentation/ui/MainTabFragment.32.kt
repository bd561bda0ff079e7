package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.x0_2

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {


    inner class ViewPagerAdapter : x0_2 {

        // Returns the fragment that owns the given adapter, or null while the guard value is negative.
        fun fragmentOf(o: Any?): MainTabFragment? {
            // A null or non-adapter argument makes the cast throw once the guard check passes.
            return if (ControlFlowGuard.value() >= 0) (o as ViewPagerAdapter).outer() else null
        }

    }
}
