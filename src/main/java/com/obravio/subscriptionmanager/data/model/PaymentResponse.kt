package com.obravio.subscriptionmanager.data.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера после запроса
 */
data class PaymentResponse (
    /**
     * url для оплаты
     */
    @SerializedName("payment_url")
    val paymentUrl: String,
)
