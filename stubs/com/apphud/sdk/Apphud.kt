// Stand-in for the Apphud SDK's entry point (com.apphud.sdk.Apphud): Apphud is not served. It answers
// as a store where nothing has been bought. The "main" paywall's products (Week, Month and Year with
// their offers, trials and prices) come from products.json beside this file, built as the real Play
// Billing ProductDetails from their JSON; a test may serve another data file there instead
// (products-rub.json: the same plans in RUB). A purchase ends unpaid unless a test sets
// purchasesSucceed; start() puts everything back to unpaid and to products.json.
package com.apphud.sdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.apphud.sdk.domain.ApphudNonRenewingPurchase
import com.apphud.sdk.domain.ApphudPaywall
import com.apphud.sdk.domain.ApphudPlacement
import com.apphud.sdk.domain.ApphudProduct
import com.apphud.sdk.domain.ApphudSubscription
import java.time.Period
import java.time.ZonedDateTime
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object Apphud {
    /** Only a test's own call sets this: purchases made after it succeed. */
    @Volatile
    var purchasesSucceed = false

    /** "shown:<paywall>" and "closed:<paywall>", in the order the app reported them. */
    val paywallEvents = mutableListOf<String>()

    private var userId = ""
    private var listener: ApphudListener? = null
    private var paywalls = emptyList<ApphudPaywall>()
    private val subscriptions = mutableListOf<ApphudSubscription>()

    fun start(context: Context, apiKey: String) {
        userId = UUID.randomUUID().toString()
        purchasesSucceed = false
        subscriptions.clear()
        paywallEvents.clear()
        paywalls = listOf(ApphudPaywall("main", loadProducts("products.json")))
    }

    /** Only a test's own call uses this: the "main" paywall is loaded anew from [file] beside this one. */
    fun serveProducts(file: String) {
        paywalls = listOf(ApphudPaywall("main", loadProducts(file)))
        listener?.let { setListener(it) }
    }

    fun setListener(apphudListener: ApphudListener) {
        listener = apphudListener
        apphudListener.paywallsDidFullyLoad(paywalls)
        apphudListener.placementsDidFullyLoad(paywalls.map { ApphudPlacement(it.identifier, it) })
    }

    fun userId(): String = userId

    /** Nothing is kept on a server, so refreshing hands the listener what is held here. */
    fun refreshUserData() {
        listener?.apphudSubscriptionsUpdated(subscriptions.toList())
    }

    fun paywallShown(paywall: ApphudPaywall) {
        paywallEvents += "shown:${paywall.identifier}"
    }

    fun paywallClosed(paywall: ApphudPaywall) {
        paywallEvents += "closed:${paywall.identifier}"
    }

    fun subscription(): ApphudSubscription? = subscriptions.lastOrNull { it.isActive() }

    fun hasActiveSubscription(): Boolean = subscription() != null

    fun purchase(
        activity: Activity,
        apphudProduct: ApphudProduct,
        offerIdToken: String?,
        block: (ApphudPurchaseResult) -> Unit,
    ) {
        val details = apphudProduct.productDetails
        val offer = details?.subscriptionOfferDetails?.firstOrNull { it.offerToken == offerIdToken }
        val result = if (!purchasesSucceed || details == null || offer == null) {
            ApphudPurchaseResult(null, ApphudError("Purchase not completed"))
        } else {
            val json = JSONObject()
                .put("orderId", "GPA.${UUID.randomUUID()}")
                .put("packageName", activity.packageName)
                .put("productId", details.productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 1)
                .put("purchaseToken", "$offerIdToken.${UUID.randomUUID()}")
                .put("autoRenewing", true)
            val purchase = Purchase(json.toString(), "")
            // The subscription runs for the offer's first phase (its trial, where it has one).
            val period = Period.parse(offer.pricingPhases.pricingPhaseList.first().billingPeriod)
            val expiresAt = ZonedDateTime.now().plus(period).toInstant().toEpochMilli()
            subscriptions += ApphudSubscription(details.productId, expiresAt)
            listener?.apphudDidReceivePurchase(purchase)
            listener?.apphudSubscriptionsUpdated(subscriptions.toList())
            ApphudPurchaseResult(purchase, null)
        }
        Handler(Looper.getMainLooper()).post { block(result) }
    }

    fun restorePurchases(
        callback: (List<ApphudSubscription>?, List<ApphudNonRenewingPurchase>?, ApphudError?) -> Unit,
    ) {
        val restored = subscriptions.toList()
        Handler(Looper.getMainLooper()).post { callback(restored, emptyList(), null) }
    }

    private fun loadProducts(file: String): List<ApphudProduct> {
        val text = Apphud::class.java.getResourceAsStream(file)!!
            .bufferedReader().use { it.readText() }
        val items = JSONArray(text)
        // Play Billing builds ProductDetails from Google Play's JSON through a package-private
        // constructor; the stand-in hands it its data file's JSON the same way.
        val fromJson = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }
        return (0 until items.length()).map { i ->
            val item = items.getJSONObject(i)
            ApphudProduct(item.getString("name"), fromJson.newInstance(item.getJSONObject("productDetails").toString()))
        }
    }
}
