/*
 * Receives Apphud SDK callbacks and keeps one piece of state: the paywall whose identifier is
 * "main". It publishes that paywall through a read-only StateFlow, which the pricing and purchase
 * helpers read. The other callbacks either do nothing or defer to the interface's default
 * implementations.
 */
package net.zalvelia.ikev2.domain.subscription

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.apphud.sdk.ApphudListener
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ApphudListenerImpl : ApphudListener {
    override fun apphudDidReceivePurchase(purchase: Purchase) {}
    override fun apphudFetchProductDetails(details: List<ProductDetails>) {}
    override fun userDidLoad(user: ApphudUser) {}
    override fun apphudDidChangeUserID(userId: String) {}
    override fun apphudNonRenewingPurchasesUpdated(purchases: List<ApphudNonRenewingPurchase>) {
        super.apphudNonRenewingPurchasesUpdated(purchases)
    }

    override fun apphudSubscriptionsUpdated(subscriptions: List<ApphudSubscription>) {
        super.apphudSubscriptionsUpdated(subscriptions)
    }

    /**
     * Null until paywallsDidFullyLoad sees a "main" paywall, so readers must treat null as not
     * loaded yet.
     */
    private val _currentPaywall = MutableStateFlow<ApphudPaywall?>(null)
    val currentPaywall: StateFlow<ApphudPaywall?> = _currentPaywall.asStateFlow()


    override fun paywallsDidFullyLoad(paywalls: List<ApphudPaywall>) {
        // If several paywalls are named "main", the last one in the list wins. If none match, the
        // previous value is kept.
        paywalls.forEach { paywall ->
            if (paywall.identifier == "main") {
                _currentPaywall.value = paywall
            }
        }
    }

    override fun placementsDidFullyLoad(placements: List<ApphudPlacement>) {
    }
}
