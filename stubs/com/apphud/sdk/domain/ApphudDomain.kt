// Stand-in for the Apphud SDK's domain types (com.apphud.sdk.domain): Apphud is not served.
// Only the members that the app reads are here.
package com.apphud.sdk.domain

import com.android.billingclient.api.ProductDetails

class ApphudProduct(val name: String?, val productDetails: ProductDetails?)

class ApphudPaywall(val identifier: String, val products: List<ApphudProduct>?)

class ApphudPlacement(val identifier: String, val paywall: ApphudPaywall?)

class ApphudUser(val userId: String)

class ApphudSubscription(val productId: String, val expiresAt: Long) {
    fun isActive(): Boolean = expiresAt > System.currentTimeMillis()
}

class ApphudNonRenewingPurchase(val productId: String)
