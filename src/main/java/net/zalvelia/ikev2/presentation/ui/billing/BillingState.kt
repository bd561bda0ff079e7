/*
 * Defines the closed set of billing screen states as a ViewState hierarchy, so a `when` over
 * BillingState can cover every case without an else branch.
 */
package net.zalvelia.ikev2.presentation.ui.billing

import net.zalvelia.ikev2.common.ViewState

sealed class BillingState : ViewState {

    data object Loading : BillingState()

    data object Unavailable : BillingState()

    /**
     * The map's values pair a ProductTermType with a nullable String and a nullable Boolean; only
     * this state and LoadedYearSelected carry the map.
     */
    data class LoadedNothingSelected(
        val isRuStore: Boolean,
        val subscriptionDetails: Map<String, Triple<ProductTermType, String?, Boolean?>>,
    ) : BillingState()

    /**
     * The Year, Month and Week selection states hold only flags, with no subscription map.
     */
    data class YearSelected(
        val isRuStore: Boolean,
        val hasTrial: Boolean
    ) : BillingState()

    data class MonthSelected(
        val isRuStore: Boolean,
        val hasTrial: Boolean
    ) : BillingState()

    data class WeekSelected(
        val isRuStore: Boolean,
        val hasTrial: Boolean
    ) : BillingState()

    data class LoadedYearSelected(
        val isRuStore: Boolean,
        val subscriptionDetails: Map<String, Triple<ProductTermType, String?, Boolean?>>,
        val hasTrial: Boolean
    ) : BillingState()

}
