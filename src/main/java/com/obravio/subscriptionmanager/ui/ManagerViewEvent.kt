/*
 * Defines the two UI events, purchase start and email entry, sent to the view model.
 */
package com.obravio.subscriptionmanager.ui

sealed class ManagerViewEvent {
    data class PurchaseStarted(val price: Int, val term: String, val deviceId: String) : ManagerViewEvent()
    data class EmailEntered(val email: String) : ManagerViewEvent()
}
