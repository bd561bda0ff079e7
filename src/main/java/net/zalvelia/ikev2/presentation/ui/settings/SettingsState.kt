/*
 * Which settings layout to show, chosen by whether a subscription is active.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import net.zalvelia.ikev2.common.ViewState

sealed class SettingsState: ViewState {
    data object FreeState : SettingsState()
    data object PremiumState : SettingsState()
}
