package com.obravio.subscriptionmanager.data.model

/**
 * Результат отправки платёжных данных на сервер
 */
sealed class PaymentDataSendingResult {
    /**
     * The payment URL is kept as a plain string.
     */
    data class Success(val url: String) : PaymentDataSendingResult()
    /**
     * The message is nullable, so callers need fallback text.
     */
    data class Error(val message: String?) : PaymentDataSendingResult()
}
