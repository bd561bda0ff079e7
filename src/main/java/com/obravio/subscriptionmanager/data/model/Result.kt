/*
 * Holds an outcome as either success data or a caught exception.
 */
package com.obravio.subscriptionmanager.data.model

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Because R is declared out, Result<Nothing> lets Error stand for any Result type.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
}
