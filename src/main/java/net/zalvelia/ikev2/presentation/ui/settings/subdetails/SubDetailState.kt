/*
 * Declares the two screen states; Initializing can be built with no arguments thanks to its
 * defaults, while Loaded needs both values.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import net.zalvelia.ikev2.common.ViewState

sealed class SubDetailState: ViewState {

    data class Initializing(
        val subStatus: String = "Inactive",
        val deviceId: String = "Error",
    ) : SubDetailState()

    data class Loaded(
        val subStatus: String,
        val deviceId: String
    ) : SubDetailState()
}
