/*
 * Builds the argument-free navigation action from the welcome screen to the connection type
 * screen.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionWelcomeFragmentToConnectionTypeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_welcomeFragment_to_connection_type_fragment)
  }
}
