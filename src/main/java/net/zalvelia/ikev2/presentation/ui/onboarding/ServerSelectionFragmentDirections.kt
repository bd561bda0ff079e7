/*
 * Gives the action from the welcome screen to the personalizing screen as NavDirections with no
 * arguments. The private constructor means the class is never instantiated.
 */
package net.zalvelia.ikev2.presentation.ui.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

class ServerSelectionFragmentDirections private constructor() {
    companion object {
        fun actionWelcomeFragmentToPersonalizingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_personalizingFragment)
    }
}
