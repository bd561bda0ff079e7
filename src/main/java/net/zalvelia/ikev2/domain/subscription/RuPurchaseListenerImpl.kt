/*
 * Forwards successful purchases from the subscription manager to MetricsEventSender with their
 * price and term. Cancellations and errors are ignored.
 */
package net.zalvelia.ikev2.domain.subscription

import com.obravio.subscriptionmanager.domain.RuPurchaseListener
import net.zalvelia.ikev2.domain.usecases.MetricsEventSender

object RuPurchaseListenerImpl : RuPurchaseListener {
    override fun onSuccess(
        purchasePrice: Int,
        term: String,
    ) {
        MetricsEventSender.ruPaymentEvent(purchasePrice, term)
    }

    override fun onCanceled() {
    }

    override fun onError() {
    }
}
