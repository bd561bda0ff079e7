package com.obravio.subscriptionmanager.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, which gives a no-arg constructor, so Gson keeps defaults for
 * absent keys. messageError maps by its field name.
 */
data class SubscriptionInfo (
    /**
     * Время окончания подписки
     */
    @SerializedName("expiration_time_unix")
    val expirationTime: Long = 0,
    /**
     * true если подписка еще активна
     */
    @SerializedName("is_active")
    val isActive: Boolean = false,
    /**
     * Статус
     */
    @SerializedName("last_payment_status")
    val lastPaymentStatus: String = "",
    /**
     * Сек. серверное время
     */
    @SerializedName("server_time_unix")
    val serverTime: Long = 0,
    /**
     * Сообщение об ошибке
     */
    val messageError: String? = ""
)
