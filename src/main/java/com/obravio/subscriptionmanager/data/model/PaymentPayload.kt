package com.obravio.subscriptionmanager.data.model

import com.google.gson.annotations.SerializedName

/**
 * Данные для оплаты
 */
data class PaymentPayload (
    /**
     * id устройства
     */
    @SerializedName("device_id")
    val deviceId: String,
    /**
     * Email
     */
    @SerializedName("email")
    val email: String,
    /**
     * Цена
     */
    @SerializedName("price")
    val price: Int,
    /**
     * Период подписки
     */
    @SerializedName("term")
    val term: String,
)
