/*
 * Supplies navigation from the servers screen to the billing screen as an argument-free action
 * built from a navigation action id.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

class ServersFragmentDirections private constructor() {
    companion object {
        fun actionServersFragmentToBillingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servers_fragment_to_billing_fragment)
    }
}
