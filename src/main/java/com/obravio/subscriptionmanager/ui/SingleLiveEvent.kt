/*
 * The activity receives a URL to open, a message for finishing or completing the purchase, or the
 * bare ShowCloseButton signal.
 */
package com.obravio.subscriptionmanager.ui

/**
 * One-off events from ManagerViewModel to ManagerActivity.
 */
sealed class SingleLiveEvent {
    data class OpenLinkInBrowser(val url: String) : SingleLiveEvent()
    data object ShowCloseButton : SingleLiveEvent()
    data class FinishActivity(val message: String) : SingleLiveEvent()
    data class CompletePurchase(val message: String) : SingleLiveEvent()
}
