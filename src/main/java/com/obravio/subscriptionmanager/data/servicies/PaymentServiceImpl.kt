/*
 * Drives the purchase flow on top of the repositories. sendPaymentData builds a payload and
 * returns the payment URL from the server, and getLastPaymentStatus then checks whether that
 * payment went through. Both report failures to the optional purchase listener held on
 * SubscriptionManager and return a localized server-problem message. A confirmed payment also
 * marks the subscription active in preferences and starts a background status refresh.
 */
package com.obravio.subscriptionmanager.data.servicies

import android.content.Context
import com.obravio.subscriptionmanager.R
import com.obravio.subscriptionmanager.data.model.PaymentDataSendingResult
import com.obravio.subscriptionmanager.data.model.PaymentPayload
import com.obravio.subscriptionmanager.data.model.PurchaseResult
import com.obravio.subscriptionmanager.data.model.Result
import com.obravio.subscriptionmanager.data.repositories.PaymentRepository
import com.obravio.subscriptionmanager.data.repositories.SubscriptionRepository
import com.obravio.subscriptionmanager.domain.PrefsUtil
import com.obravio.subscriptionmanager.domain.SubscriptionManager

class PaymentServiceImpl(
    private val repository: PaymentRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val subscriptionService: SubscriptionService,
    private val  appContext: Context
) : PaymentService {

    override suspend fun getLastPaymentStatus(deviceId: String): PurchaseResult {
        val result = subscriptionRepository.requestSubscriptionInfo(deviceId)
        return when (result) {
            is Result.Success -> {
                // Only the exact string "succeeded" counts as paid; any other status value falls
                // through to Retry.
                if (result.data.lastPaymentStatus == "succeeded") {
                    PrefsUtil.putBoolean("subscription_is_active", true)
                    // This returns at once. The refresh runs on its own coroutine and later
                    // overwrites the active flag and expiration time with the server's values, so
                    // the listener below may be notified before they are stored.
                    subscriptionService.fetchSubscriptionStatus(deviceId)
                    // Amount and term are read from preferences written elsewhere, not taken from
                    // this response.
                    SubscriptionManager.ruPurchaseListener?.onSuccess(
                        PrefsUtil.getInt("subscription_amount"),
                        PrefsUtil.getString("subscription_term")
                    )
                    PurchaseResult.Success
                } else {
                    // The listener is not called here, so a caller can check again later until the
                    // status changes.
                    PurchaseResult.Retry
                }
            }
            is Result.Error -> {
                SubscriptionManager.ruPurchaseListener?.onError()
                PurchaseResult.Error(appContext.getString(R.string.server_connection_problem_please_try_later))
            }
        }
    }

    override suspend fun sendPaymentData(
        deviceId: String,
        email: String,
        price: Int,
        term: String
    ): PaymentDataSendingResult {
        val payload = PaymentPayload(
            deviceId,
            email,
            price,
            term
        )

        val result = repository.sendPaymentData(payload)
        return when (result) {
            is Result.Success -> PaymentDataSendingResult.Success(result.data.paymentUrl)
            is Result.Error -> {
                // The exception itself is dropped; only the listener and a fixed localized message
                // learn of the failure.
                SubscriptionManager.ruPurchaseListener?.onError()
                PaymentDataSendingResult.Error(appContext.getString(R.string.server_connection_problem_please_try_later))
            }
        }
    }
}
