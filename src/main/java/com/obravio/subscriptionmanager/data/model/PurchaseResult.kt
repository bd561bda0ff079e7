package com.obravio.subscriptionmanager.data.model

/**
 * Результат покупки в GooglePlay
 */
sealed class PurchaseResult {
    data object Success : PurchaseResult()
    data object Retry: PurchaseResult() // Прошло не все успешно, но нужно повторить запрос
    /**
     * The message is nullable, so an error may carry no text.
     */
    data class Error(val message: String?) : PurchaseResult()
}
