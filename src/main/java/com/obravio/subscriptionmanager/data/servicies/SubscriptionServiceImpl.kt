/*
 * Refreshes the locally stored subscription state. It asks the repository for the device's
 * subscription info and writes the active flag and expiration time into preferences. On failure it
 * only logs, so the previously stored values stay in place.
 */
package com.obravio.subscriptionmanager.data.servicies

import android.util.Log
import com.obravio.subscriptionmanager.data.model.Result
import com.obravio.subscriptionmanager.data.repositories.SubscriptionRepository
import com.obravio.subscriptionmanager.domain.PrefsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionServiceImpl(
    private val subscriptionRepository: SubscriptionRepository
) : SubscriptionService {

    private val TAG = "SubscriptionServiceImpl"

    override fun fetchSubscriptionStatus(deviceId: String) {
        // Fire-and-forget: a new scope on the IO dispatcher is created for each call and its Job
        // is not kept, so callers cannot wait for or cancel the update.
        CoroutineScope(Dispatchers.IO).launch {
            val result = subscriptionRepository.requestSubscriptionInfo(deviceId)
            when (result) {
                is Result.Success -> {
                    PrefsUtil.putBoolean("subscription_is_active", result.data.isActive)
                    PrefsUtil.putLong("subscription_expiration_time", result.data.expirationTime)
                }
                is Result.Error -> {
                    Log.e(TAG, "fetchSubscriptionStatus: ${result.exception}")
                }
            }
        }
    }
}
