/*
 * Implements the payment contract by forwarding the payload to the Retrofit service. Any exception
 * thrown by the call, whether from the network, an HTTP error or parsing, is turned into
 * Result.Error, so callers branch on the Result instead of catching.
 */
package com.obravio.subscriptionmanager.data.repositories

import com.obravio.subscriptionmanager.data.model.PaymentPayload
import com.obravio.subscriptionmanager.data.model.PaymentResponse
import com.obravio.subscriptionmanager.data.model.Result
import com.obravio.subscriptionmanager.data.servicies.APIService

class PaymentRepositoryImpl(
    private val apiService: APIService
) : PaymentRepository {

    override suspend fun sendPaymentData(paymentPayload: PaymentPayload): Result<PaymentResponse> {
        return try {
            val response = apiService.sendPaymentData(paymentPayload)
            Result.Success(response)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
