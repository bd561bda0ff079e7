/*
 * Sealed set of billing view actions implementing ViewAction, so a when over BillingAction can be
 * exhaustive without an else branch.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import net.zalvelia.ikev2.common.ViewAction

sealed class BillingAction : ViewAction {
    data class ChangeSelectedSubscription(val selection: Int) : BillingAction()
    data object CloseBillingFragment : BillingAction()
    data class LoadBillingInfo(val activityType: Int) : BillingAction()
    data object ShowRestoreDialog : BillingAction()
}
