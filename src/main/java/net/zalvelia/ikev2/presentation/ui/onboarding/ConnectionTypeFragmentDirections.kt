/*
 * Provides an argument-free NavDirections for the welcome-to-server-selection action id. The
 * private constructor leaves the companion factory as the only entry.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import net.zalvelia.ikev2.R

class ConnectionTypeFragmentDirections private constructor() {
    companion object {
        fun actionWelcomeFragmentToServerSelectionFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_welcomeFragment_to_serverSelectionFragment)
    }
}
