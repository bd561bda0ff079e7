/*
 * One-off event, which the fragment answers by navigating up.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import net.zalvelia.ikev2.common.ViewSingleEvent

sealed class SubDetailsSingleEvent : ViewSingleEvent {
    data object NavigateBack : SubDetailsSingleEvent()

}
