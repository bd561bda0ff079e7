/*
 * Contract for submitting a payment payload and receiving the server's payment response wrapped in
 * a success-or-error Result.
 */
package com.obravio.subscriptionmanager.data.repositories

import com.obravio.subscriptionmanager.data.model.PaymentPayload
import com.obravio.subscriptionmanager.data.model.PaymentResponse
import com.obravio.subscriptionmanager.data.model.Result

interface PaymentRepository {
    suspend fun sendPaymentData(paymentPayload: PaymentPayload): Result<PaymentResponse>
}
