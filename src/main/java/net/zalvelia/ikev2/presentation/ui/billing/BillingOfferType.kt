/*
 * Sealed set of billing offer states with no payload, so each case is a single object matched by
 * type.
 */
package net.zalvelia.ikev2.presentation.ui.billing

sealed class BillingOfferType {
    data object Popular: BillingOfferType() // Самое популярное
    data object Discount: BillingOfferType() // Скидка
    data object Simple: BillingOfferType() // Обычное
    data object Loading: BillingOfferType()
    data object Unavailable: BillingOfferType()
}
