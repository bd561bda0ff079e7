package net.zalvelia.ikev2.presentation.ui

import net.zalvelia.ikev2.domain.model.Server

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        /**
         * Shares the given server through the view model, but only when the check score is positive.
         */
        @JvmStatic
        fun executeShare(viewModel: Any?, config: Any?) {
            // Casts run only after the check passes, so wrong or null arguments otherwise go
            // unnoticed.
            if (ServerCheck.score() > 0) {
                (viewModel as ShareViewModel).execute(config as Server)
            }
        }
    }

}
