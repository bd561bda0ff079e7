/*
 * Holds the view state that ManagerActivity renders; the defaults mean idle, with no dialogs
 * shown.
 */
package com.obravio.subscriptionmanager.ui

data class ManagerActivityState(
    val isLoading: Boolean = false,
    val dialogMessage: String = "",
    val showingEmailDialog: Boolean = false
)
