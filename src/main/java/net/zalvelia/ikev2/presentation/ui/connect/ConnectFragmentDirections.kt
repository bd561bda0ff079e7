/*
 * Supplies NavDirections for the three navigation actions that leave the connect screen. Each one
 * is an ActionOnlyNavDirections that carries only an action id and no arguments, and the private
 * constructor leaves the companion functions as the way to get them.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

class ConnectFragmentDirections private constructor() {
  companion object {
    fun actionConnectFragmentToBillingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connect_fragment_to_billing_fragment)

    fun actionConnectFragmentToServersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connect_fragment_to_servers_fragment)

    fun actionConnectFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_connect_fragment_to_settings_fragment)
  }
}
