package net.zalvelia.ikev2.presentation.ui

import j1.a_2
import j1.d0_2
import net.zalvelia.ikev2.R

class MainTabFragmentDirections private constructor() {
    companion object {
        /**
         * Returns the navigation action leading to the settings screen.
         */
        fun actionMainFragmentToSettingsFragment(): d0_2 =
            a_2(R.id.action_main_fragment_to_settings_fragment)
    }
}
