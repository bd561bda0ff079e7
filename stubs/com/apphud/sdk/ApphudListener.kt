// Stand-in for the Apphud SDK's listener interface (com.apphud.sdk.ApphudListener): Apphud is not served.
package com.apphud.sdk

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudSubscription
import com.apphud.sdk.domain.ApphudUser

interface ApphudListener {
    fun apphudSubscriptionsUpdated(subscriptions: List<ApphudSubscription>) {}
    fun apphudNonRenewingPurchasesUpdated(purchases: List<ApphudNonRenewingPurchase>) {}
    fun apphudFetchProductDetails(details: List<ProductDetails>)
    fun apphudDidChangeUserID(userId: String)
    fun userDidLoad(user: ApphudUser)
    fun paywallsDidFullyLoad(paywalls: List<ApphudPaywall>)
    fun placementsDidFullyLoad(placements: List<ApphudPlacement>)
    fun apphudDidReceivePurchase(purchase: Purchase)
}

class ApphudError(message: String) : Exception(message)

/**
 * Apphud's own result also carries subscription and non-renewing purchase; this one holds only
 * purchase and error.
 */
class ApphudPurchaseResult(val purchase: Purchase?, val error: ApphudError?)
