/*
 * Sealed set of billing intents implementing ViewIntent; InitialIntent and SubscriptionSelected
 * carry an Int payload, while the three data objects hold no state.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import net.zalvelia.ikev2.common.ViewIntent

sealed class BillingIntent : ViewIntent {
    data class InitialIntent(val activityType: Int) : BillingIntent()
    data class SubscriptionSelected(val selection: Int) : BillingIntent()
    data object PurchaseClicked : BillingIntent()
    data object RestorePurchaseClicked : BillingIntent()
    data object BackPressed : BillingIntent()
}
