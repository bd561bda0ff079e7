/*
 * Singleton that passes a device's subscription status request to a SubscriptionService taken from
 * Koin, and keeps a purchase listener that only this module can set.
 */
package com.obravio.subscriptionmanager.domain

import com.obravio.subscriptionmanager.data.servicies.SubscriptionService

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SubscriptionManager : KoinComponent {

    internal var ruPurchaseListener: RuPurchaseListener? = null
    private val subscriptionService by inject<SubscriptionService>()

    fun fetchSubscriptionStatus(deviceId: String) {
        subscriptionService.fetchSubscriptionStatus(deviceId)
    }
}
