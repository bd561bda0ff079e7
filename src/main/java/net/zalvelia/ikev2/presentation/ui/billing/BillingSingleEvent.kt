/*
 * Sealed set of billing events implementing ViewSingleEvent; StartPurchaseFlow and
 * ShowRestoreDialog both carry an isRuStore flag, and CloseBilling carries nothing.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import net.zalvelia.ikev2.common.ViewSingleEvent

sealed class BillingSingleEvent : ViewSingleEvent {
    data class StartPurchaseFlow(val isRuStore: Boolean, val appHudProductName: String) : BillingSingleEvent()
    data object CloseBilling : BillingSingleEvent()
    data class ShowRestoreDialog(val isRuStore: Boolean) : BillingSingleEvent()
}
