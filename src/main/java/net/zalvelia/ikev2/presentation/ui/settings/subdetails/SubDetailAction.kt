/*
 * Declares the two actions for the sub-details screen, a data load and a back press.
 */
package net.zalvelia.ikev2.presentation.ui.settings.subdetails

import net.zalvelia.ikev2.common.ViewAction

sealed class SubDetailAction: ViewAction {

    data object LoadData : SubDetailAction()
    data object HandleBackPressed : SubDetailAction()

}
