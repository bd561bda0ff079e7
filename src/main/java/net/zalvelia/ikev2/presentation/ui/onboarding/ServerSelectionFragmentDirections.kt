package net.zalvelia.ikev2.presentation.ui.onboarding

import net.zalvelia.ikev2.R
import v5.a_2
import v5.e0_2

class ServerSelectionFragmentDirections private constructor() {
    companion object {
        /**
         * Builds the welcome-to-personalizing action from its resource id.
         */
        fun actionWelcomeFragmentToPersonalizingFragment(): e0_2 =
            a_2(R.id.action_welcomeFragment_to_personalizingFragment)
    }
}
