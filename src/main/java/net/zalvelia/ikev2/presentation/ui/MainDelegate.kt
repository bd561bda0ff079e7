/*
 * Contract letting callers ask the host to start buying a product.
 */
package net.zalvelia.ikev2.presentation.ui

interface MainDelegate {
    fun startPlan(productName: String, successfulPurchaseCallback: () -> Unit)
}
