/*
 * Intents the fragment sends: InitFragment from initView, BackPressed from the back button.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import net.zalvelia.ikev2.common.ViewIntent

sealed class SubDetailsIntent : ViewIntent {
    data object InitFragment : SubDetailsIntent()
    data object BackPressed : SubDetailsIntent()

}
