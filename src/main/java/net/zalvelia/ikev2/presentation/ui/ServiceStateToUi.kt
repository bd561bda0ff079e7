/*
 * Pairs a service state with a flag for restoring a connected state.
 */
package net.zalvelia.ikev2.presentation.ui

import com.telsarel.menelaus.ServiceState

data class ServiceStateToUi(
    val serviceState: ServiceState,
    val isRestoringConnectedState: Boolean = false
)
