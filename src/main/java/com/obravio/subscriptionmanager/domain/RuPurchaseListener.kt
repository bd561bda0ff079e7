/*
 * Reports how a purchase ended: success with two ids, an error, or a cancellation.
 */
package com.obravio.subscriptionmanager.domain

interface RuPurchaseListener {
    fun onSuccess(operId: Int, txId: String)
    fun onError()
    fun onCanceled()
}
