/*
 * Builds the single argument-free navigation action from the main tab screen to settings; the
 * private constructor leaves only the factory.
 */
package net.zalvelia.ikev2.presentation.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

class MainTabFragmentDirections private constructor() {
    companion object {
        fun actionMainFragmentToSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_main_fragment_to_settings_fragment)
    }
}
