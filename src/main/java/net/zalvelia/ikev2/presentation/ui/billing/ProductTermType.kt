package net.zalvelia.ikev2.presentation.ui.billing

/**
 * The term of a subscription product; the first part of each entry in the billing states'
 * subscription details.
 */
enum class ProductTermType { Year, Month, Week }
