/*
 * Contract for looking up a device's subscription record, returned as a success-or-error Result.
 */
package com.obravio.subscriptionmanager.data.repositories

import com.obravio.subscriptionmanager.data.model.Result
import com.obravio.subscriptionmanager.data.model.SubscriptionInfo

interface SubscriptionRepository {
    suspend fun requestSubscriptionInfo(deviceId: String): Result<SubscriptionInfo>
}
