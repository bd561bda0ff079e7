/*
 * Builds the NavDirections for the three actions that leave the settings screen; each wraps only
 * an action id and carries no arguments. The private constructor leaves the companion functions as
 * the only way to use them.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.zalvelia.ikev2.R

public class SettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionSettingsFragmentToSubDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_fragment_to_sub_details_fragment)

    public fun actionSettingsFragmentToPrivacyAndPolicyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_fragment_to_privacy_and_policy_fragment)

    public fun actionSettingsFragmentToBillingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settings_fragment_to_billing_fragment)
  }
}
