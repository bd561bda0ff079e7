/*
 * Contract for refreshing the stored subscription status of a device.
 */
package com.obravio.subscriptionmanager.data.servicies

interface SubscriptionService {
    fun fetchSubscriptionStatus(deviceID: String)
}
