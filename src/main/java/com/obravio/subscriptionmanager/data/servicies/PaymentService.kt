/*
 * Payment operations for a device: checking the outcome of the last payment, and submitting
 * purchase details to get a payment-sending result.
 */
package com.obravio.subscriptionmanager.data.servicies

import com.obravio.subscriptionmanager.data.model.PaymentDataSendingResult
import com.obravio.subscriptionmanager.data.model.PurchaseResult

interface PaymentService {
    suspend fun getLastPaymentStatus(deviceId: String): PurchaseResult
    suspend fun sendPaymentData(
        deviceId: String,
        email: String,
        price: Int,
        term: String
    ): PaymentDataSendingResult
}
