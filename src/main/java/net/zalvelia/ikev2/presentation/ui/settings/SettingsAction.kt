/*
 * All nine actions are data objects without values; they split into navigation actions and
 * Start*Flow actions.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import net.zalvelia.ikev2.common.ViewAction

/**
 * What SettingsViewModel does for each SettingsIntent, one action per intent.
 */
sealed class SettingsAction : ViewAction {
    data object ShowInitState : SettingsAction()
    data object NavigateToMainFragment : SettingsAction()
    data object NavigateToBillingFragment : SettingsAction()
    data object NavigateToSubscriptionDetails : SettingsAction()
    data object NavigateToPrivacyAndPolicy : SettingsAction()
    data object StartEmailUsFlow : SettingsAction()
    data object StartRateAppFlow : SettingsAction()
    data object StartRestorePurchasesFlow : SettingsAction()
    data object StartShareAppFlow : SettingsAction()
}
