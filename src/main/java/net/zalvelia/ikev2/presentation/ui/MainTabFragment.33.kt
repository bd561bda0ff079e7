package net.zalvelia.ikev2.presentation.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.x0_2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainTabFragment : Fragment(), MainTabUIDelegate {

    class ViewPagerAdapter(fragment: Fragment) : x0_2(fragment) {

        companion object {
            private val encodedChars = shortArrayOf(471, 476)

            // The table is only handed out while the guard level is positive.
            @JvmStatic
            fun shortTable(): ShortArray? {
                // Returns the shared array itself, so a caller writing into it changes what every
                // later caller receives.
                return if (RuntimeGuard.level() > 0) encodedChars else null
            }
        }
    }
}
