/*
 * Lists every user action the settings screen can send to its view model. Each is a singleton
 * object with no payload, and SettingsViewModel maps each one to exactly one action.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import net.zalvelia.ikev2.common.ViewIntent

sealed class SettingsIntent : ViewIntent {
    data object Initialize : SettingsIntent()
    data object BeckPressed : SettingsIntent()
    data object ShareApp : SettingsIntent()
    data object RateApp : SettingsIntent()
    data object RestorePurchases : SettingsIntent()
    data object PrivacyAndPolicy : SettingsIntent()
    data object EmailUs : SettingsIntent()
    data object SubscriptionDetails : SettingsIntent()
    data object PurchasePremiumBannerPressed : SettingsIntent()
}
