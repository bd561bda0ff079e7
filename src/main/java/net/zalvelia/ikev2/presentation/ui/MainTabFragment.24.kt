package net.zalvelia.ikev2.presentation.ui

import net.zalvelia.ikev2.presentation.utils.ApphudUtils

class MainTabFragment : Hilt_MainTabFragment(), MainTabUIDelegate {

    companion object {
        // MARK: - Utilities
        // True only when the remaining count is used up and the given ApphudUtils reports an active subscription.
        @JvmStatic
        fun hasSubscription(utils: Any): Boolean =
            SubscriptionState.remainingCount() <= 0 && (utils as ApphudUtils).hasActiveSubscription
    }
}
