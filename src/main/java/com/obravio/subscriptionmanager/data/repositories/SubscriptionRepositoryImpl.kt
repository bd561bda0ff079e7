/*
 * Fetches subscription info for a device ID through the Retrofit service. A network, HTTP or
 * parsing failure surfaces as an exception, which is caught here and returned as Result.Error
 * instead of propagating.
 */
package com.obravio.subscriptionmanager.data.repositories

import com.obravio.subscriptionmanager.data.model.Result
import com.obravio.subscriptionmanager.data.model.SubscriptionInfo
import com.obravio.subscriptionmanager.data.servicies.APIService

class SubscriptionRepositoryImpl(
    private val apiService: APIService
) : SubscriptionRepository {

    override suspend fun requestSubscriptionInfo(deviceId: String): Result<SubscriptionInfo> {
        return try {
            val response = apiService.requestSubscriptionInfo(deviceId)
            Result.Success(response)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
